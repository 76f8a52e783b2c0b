/*
 * Drives a pull-to-refresh indicator from scroll deltas. Both scroll callbacks return the same
 * default value unless enabled is set and the boolean read through state.effectTypeIsVoIP is
 * false. Otherwise they pass drags of the matching direction and source to onScroll. onScroll
 * raises a state flag, launches the indicator movement on scope and reports how much was consumed.
 * The suspend callback taking only available calls onRefresh once the offset reaches
 * refreshTrigger, then clears that flag.
 */
package o

import androidx.compose.foundation.MutatePriority
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import o.findFragmentByTag
import o.getHasAccount
import o.`getHasAccount$2`
import o.gh
import o.`glDeleteProgram$1`
import o.l9
import o.showRumViewsInfo
import o.xo
import kotlin.math.abs

class RefreshScrollConnection(
    val state: getHasAccount,
    private val scope: CoroutineScope,
    private val onRefresh: () -> Unit
) : showRumViewsInfo {
    /**
     * The offset the indicator must reach at release for onRefresh to run. With the default 0, any
     * non-negative offset qualifies.
     */
    internal var refreshTrigger = 0f
    /**
     * Stays false until set, so by default both scroll callbacks take nothing.
     */
    internal var enabled = false

    override suspend fun native_onBookmarkMouseUpEvent(consumed: Long, available: Long): xo =
        showRumViewsInfo.effectTypeIsVoIP(this, consumed, available)

    override fun ProtoBufTypeBuilder(available: Long, source: Int): Long {
        // The checks run in order: disabled first, then the state's boolean, then the source and
        // direction of the drag.
        return if (!enabled) {
            gh.BuiltInFictitiousFunctionClassFactory.BuiltInFictitiousFunctionClassFactory()
        } else if ((state.effectTypeIsVoIP as findFragmentByTag).effectTypeIsVoIP() as Boolean) {
            gh.BuiltInFictitiousFunctionClassFactory.BuiltInFictitiousFunctionClassFactory()
        } else {
            // Only upward drags are taken before the child scrolls
            if (l9.BuiltInFictitiousFunctionClassFactory(
                            source, l9.findIgnoreUnknownProperties.BuiltInFictitiousFunctionClassFactory()
                    ) && gh.toViewConnectivity(available) < 0f
            ) {
                onScroll(available)
            } else {
                gh.BuiltInFictitiousFunctionClassFactory.BuiltInFictitiousFunctionClassFactory()
            }
        }
    }

    override fun findIgnoreUnknownProperties(consumed: Long, available: Long, source: Int): Long {
        return if (!enabled) {
            gh.BuiltInFictitiousFunctionClassFactory.BuiltInFictitiousFunctionClassFactory()
        } else if ((state.effectTypeIsVoIP as findFragmentByTag).effectTypeIsVoIP() as Boolean) {
            gh.BuiltInFictitiousFunctionClassFactory.BuiltInFictitiousFunctionClassFactory()
        } else {
            // Downward drags left over by the child pull the indicator
            if (l9.BuiltInFictitiousFunctionClassFactory(
                            source, l9.findIgnoreUnknownProperties.BuiltInFictitiousFunctionClassFactory()
                    ) && gh.toViewConnectivity(available) > 0f
            ) {
                onScroll(available)
            } else {
                gh.BuiltInFictitiousFunctionClassFactory.BuiltInFictitiousFunctionClassFactory()
            }
        }
    }

    private fun onScroll(available: Long): Long {
        // The flag is raised before any movement and cleared only in the release callback.
        state.ProtoBufTypeBuilder.findIgnoreUnknownProperties(true)
        // Half of the drag moves the indicator, which never goes above its resting place
        val delta =
            (gh.toViewConnectivity(available) * 0.5f + ((state.findIgnoreUnknownProperties.findIgnoreUnknownProperties.effectTypeIsVoIP as findFragmentByTag).effectTypeIsVoIP() as Number).toFloat()).coerceAtLeast(0f) -
                ((state.findIgnoreUnknownProperties.findIgnoreUnknownProperties.effectTypeIsVoIP as findFragmentByTag).effectTypeIsVoIP() as Number).toFloat()
        // Example: an offset of 40 and a drag of -100 give max(-50 + 40, 0) - 40 = -40, bringing
        // the indicator back to rest. A drag of 30 gives 55 - 40 = 15. Changes smaller than 0.5
        // are ignored.
        return if (abs(delta) >= 0.5f) {
            // The movement runs as a coroutine with UserInput priority, so this method returns
            // before the offset changes.
            scope.launch {
                val account = state
                val mutex = account.native_onBookmarkMouseUpEvent
                val priority = MutatePriority.UserInput
                @Suppress("UNCHECKED_CAST")
                coroutineScope(`glDeleteProgram$1`(priority, mutex, `getHasAccount$2`(account, delta, null), null) as suspend CoroutineScope.() -> Unit)
            }
            // Consumed offset: x = 0 in the high bits, y = delta / 0.5 in the low bits
            val x = java.lang.Float.floatToIntBits(0f).toLong()
            // Dividing by 0.5 reports the drag that produced delta. In the -100 example, -80 is
            // consumed and the remaining -20 is left to the child.
            gh.effectTypeIsVoIP(
                (java.lang.Float.floatToIntBits(delta / 0.5f).toLong() and 0xffffffffL) or (x shl 32)
            )
        } else {
            gh.BuiltInFictitiousFunctionClassFactory.BuiltInFictitiousFunctionClassFactory()
        }
    }

    /**
     * onRefresh runs only when the state's boolean is false and the offset has reached
     * refreshTrigger. The flag is cleared on every call, whether or not onRefresh runs.
     */
    override suspend fun BuiltInFictitiousFunctionClassFactory(available: Long): xo {
        if (!((state.effectTypeIsVoIP as findFragmentByTag).effectTypeIsVoIP() as Boolean) &&
            ((state.findIgnoreUnknownProperties.findIgnoreUnknownProperties.effectTypeIsVoIP as findFragmentByTag).effectTypeIsVoIP() as Number).toFloat() >= refreshTrigger
        ) {
            onRefresh()
        }

        state.ProtoBufTypeBuilder.findIgnoreUnknownProperties(false)

        return xo.ProtoBufTypeBuilder(xo.ProtoBufTypeBuilder.ProtoBufTypeBuilder())
    }
}
