/*
 * Draws one screen state with an active flag, in the restartable form of compiled Compose code. A
 * key built from screenState and active is stored in the composer and rebuilt only when an input
 * changed or nothing is stored yet. That key drives a pointer-input modifier, which goes with the
 * state value, text direction and highlight value to
 * BlockCreatorloadLazyBlockData1invokeSuspendinlinedloaddefault101. A registered restart lambda
 * reruns the function with the same arguments.
 */
package o

import androidx.compose.ui.text.style.ResolvedTextDirection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

object LiveStreamScreenKtLiveStreamScreenonSendQuestion1 {
    @JvmStatic
    fun findIgnoreUnknownProperties(
        active: Boolean,
        textDirection: ResolvedTextDirection,
        screenState: lambdasetNavMenu3com_prirero_android_fragments_NavFragment,
        composer: collectInitialPrefetchPositions,
        changed: Int
    ) {
        val restarted = composer.effectTypeIsVoIP(-1344558920)
        restarted.BuiltInFictitiousFunctionClassFactory(511388516)
        val activeChanged = restarted.findIgnoreUnknownProperties(active as Any)
        val stateChanged = restarted.findIgnoreUnknownProperties(screenState)
        var remembered = restarted.SubSequence()
        // Create the remembered key again when an input changed or nothing is stored yet
        if ((activeChanged or stateChanged) ||
            remembered === collectInitialPrefetchPositions.findIgnoreUnknownProperties.findIgnoreUnknownProperties()
        ) {
            // The key depends on both inputs, so a change to either one gives the modifier below a
            // new pointerKey.
            remembered = `lambdasetNavMenu3com_prirero_android_fragments_NavFragment$effectTypeIsVoIP`(screenState, active)
            restarted.ProtoBufTypeBuilder(remembered)
        }
        restarted.onScreenBlur()
        // Throws ClassCastException if the stored value is not an isRegistered.
        val pointerKey = remembered as isRegistered
        val stateValue = screenState.findIgnoreUnknownProperties(active)
        val highlighted = ColorChecks.toViewConnectivity(
            ((screenState.setCurrentDocument as findFragmentByTag<*>).effectTypeIsVoIP() as DOMSerializer).findIgnoreUnknownProperties
        )
        val inputModifier = PointerInputModifiers.ProtoBufTypeBuilder(UiModifier.native_onBookmarkMouseUpEvent_3, pointerKey) {
            coroutineScope(`ForegroundColorSpan$1`(this, pointerKey, null) as suspend CoroutineScope.() -> Unit)
        }
        // The caller's flags move up one 3-bit group. For example, changed 6 gives shifted 48,
        // masked to 0x30, so the flags passed on are 0x30030.
        val shifted = changed shl 3
        BlockCreatorloadLazyBlockData1invokeSuspendinlinedloaddefault101.findIgnoreUnknownProperties(
            stateValue, active, textDirection, highlighted, inputModifier, null, restarted,
            (shifted and 0x70) or 0x30000 or (shifted and 0x380)
        )
        // A null scope means no restart lambda is registered, and the function simply returns.
        val scope = restarted.removeAppearanceStreamGenerator()
        if (scope != null) {
            // Restart with the same arguments on recomposition
            scope.effectTypeIsVoIP { nextComposer, _ ->
                val flags = changed or 1
                // Bit 0 is always set in the rerun flags, and each 3-bit group is re-encoded. For
                // example, changed 0 gives 1, changed 4 gives 3 and changed 6 gives 7.
                val lowBits = 0x12492492 and flags
                val highBits = 0x24924924 and flags
                findIgnoreUnknownProperties(
                    active, textDirection, screenState, nextComposer,
                    (flags and 0xc9249249.toInt()) or ((highBits shr 1) or lowBits) or ((lowBits shl 1) and highBits)
                )
            }
        }
    }

    /**
     * Returns false as soon as updateHead, its OverwritingInputMerger or the merged value is null.
     * Otherwise the result comes from the _serializeNull check on the merged value and the state
     * value for active.
     */
    @JvmStatic
    fun BuiltInFictitiousFunctionClassFactory(
        screenState: lambdasetNavMenu3com_prirero_android_fragments_NavFragment,
        active: Boolean
    ): Boolean {
        val updateHead = screenState.updateHead
        if (updateHead != null) {
            val merger = updateHead.OverwritingInputMerger
            if (merger != null) {
                val merged = _serializeNull.BuiltInFictitiousFunctionClassFactory(merger)
                if (merged != null) {
                    return _serializeNull.BuiltInFictitiousFunctionClassFactory(
                        merged,
                        screenState.findIgnoreUnknownProperties(active)
                    )
                }
            }
        }
        return false
    }
}
