/*
 * Loads one event's session state from its node, once the event passes validation. The three
 * requests (event, bootstrap and participant sync) run at the same time on the caller's scope and
 * are all awaited before any result is used. The event result is applied first, and an error there
 * ends the call before the bootstrap result is read. The bootstrap result then fills in analytics,
 * extensions, navs, check-in and merged navs, and ends with store, notify, sync and prefetch steps
 * before `onEvent` gets the event. The companion builds lookup keys through reflectively loaded
 * helper methods.
 */
package app

import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.prirero.android.domain.data.model.Session
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.models.DeviceStatus
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import java.lang.reflect.Method
import java.util.UUID
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Holds everything one load needs, and is run through `invoke`; `flag` is passed unchanged to the
 * participant sync.
 */
class SessionSyncLambda(
    private val event: PrireRoEvent,
    private val info: NodeInfo,
    private val frame: SessionHost,
    private val onError: (Throwable?, Int?) -> Unit,
    private val flag: Boolean,
    private val onEvent: (PrireRoEvent) -> Unit,
) {

    /**
     * Suspends until all three requests finish; on success it calls `onEvent`, and on a request
     * error it calls `onError` at most once per host flag.
     */
    suspend operator fun invoke(
        scope: CoroutineScope,
    ) {
        event.nodeInfo = info
        // A `Ref.BooleanRef` lets the validator's callback lambda flip the result from inside the
        // closure.
        val result = Ref.BooleanRef()
        result.element = true


        // The validator signals rejection only by calling the lambda, so an event it leaves alone
        // stays valid.
        frame.sessionValidator().validate(event) { result.element = false }

        // A rejected event returns before any header is built or request started.
        if (!result.element)
            return

        val nodeUrl = event.nodeUrl
        val aEid = event.eid
        val aPid = event.pid

        // One header map is shared by both fetches, so the two requests send the same user agent
        // and jailbreak values.
        val headers = LinkedHashMap<String, Any?>()
        AppState.getInstance()
        headers["User-Agent"] = AppState.userAgent()
        headers["jailbroken"] = AppState.isJailbroken()
        // The device status document is updated before any request is launched.
        DeviceStatus.updateDeviceStatusDocument()

        // The three `async` blocks start together on the caller's scope; an exception from one is
        // rethrown at its `await`, which skips all result handling below.
        val coldReq = scope.async {
            frame.fetchEvent(nodeUrl, aEid, headers)
        }

        val sessionFetch = scope.async {
            frame.fetchBootstrap(nodeUrl, aEid, headers)
        }

        val syncJob = scope.async {
            frame.syncParticipant(aEid, aPid, flag, nodeUrl, event)
        }

        val coldResult = coldReq.await()
        val sessionResult = sessionFetch.await()
        // The sync's value is discarded, but awaiting it means participant sync has finished
        // before either result is applied.
        syncJob.await()

        // Other `NetworkResult` subtypes fall through to `Unit` and still go on to bootstrap
        // handling.
        when (coldResult) {
            is NetworkResult.Success -> {
                // The safe cast gives null, not an exception, when "event" is missing or is not a
                // map.
                val sessionMap = coldResult.data["event"] as? Map<*, *>
                val sessionObject = ObjectMapperFactory.getObjectMapper().convertValue(
                    sessionMap,
                    Session::class.java
                )
                event.sessionData = sessionObject

                // A missing or non-map "user" entry becomes an empty map, and the mutable copy
                // given to the event is also passed to the dispatch below.
                val user = coldResult.data["user"] as? Map<String, Any?> ?: emptyMap()
                val userMap = user.toMutableMap()
                event.user = userMap

                // Suspending call routed through the host's merged dispatcher
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    SessionHost.dispatch(
                        arrayOf<Any?>(event, userMap, continuation),
                        960125430,
                        -960125430,
                        System.currentTimeMillis().toInt()
                    )
                }
            }
            is NetworkResult.Error -> {
                val e = coldResult.exception
                val msg = coldResult.httpCode
                // `getAndSet(true)` reads and sets the flag in one step, so among loads sharing
                // this host's flag only the first failure reaches `onError`.
                if (!frame.errorReported().getAndSet(true)) {
                    onError(e, msg)
                }
                // Returning here leaves the bootstrap result unread, so a bootstrap failure in the
                // same load is never reported.
                return
            }
            else -> Unit
        }

        when (sessionResult) {
            is NetworkResult.Success -> {
                val bootstrap = sessionResult.data
                event.bootstrapData = bootstrap

                val tracker = frame.analyticsTracker()
                tracker.endpoint = event.analyticsEndpoint
                // Each successful bootstrap gives the tracker a fresh random session id.
                tracker.sessionId = UUID.randomUUID().toString()
                // This cast is not safe: bootstrap must hold a map under "navs", or it throws and
                // none of the later steps run.
                val navMap = bootstrap["navs"] as MutableMap<String, Any?>
                frame.extensionRegistry().load(
                    event.dynamicExtensions,
                    event.config,
                    event.metadata
                )
                event.allNavs = navMap

                AppState.getInstance().navs = navMap

                // The event is saved before the check-in, nav merge and supplemental steps below
                // change anything.
                frame.eventStore().save(event)

                // Check-in setup runs only when `CheckInPermissions.canScan` accepts the event's
                // user.
                if (CheckInPermissions.canScan(event.user)) {
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val settingsKey = decode(
                        charArrayOf(),
                        charArrayOf(),
                        charArrayOf(),
                        View.resolveSize(0, 0).toChar(),
                        if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1
                    ).intern()
                    // Each level is read with a safe cast, so a missing settings entry or
                    // "session_check_in" map skips check-in quietly.
                    val sessionItem = bootstrap[settingsKey] as? Map<*, *>
                    if (sessionItem != null) {
                        val checkIn = sessionItem["session_check_in"] as? Map<String, Any?>
                        if (checkIn != null) {
                            val checkInsRepo = frame.sessionCheckInRepository()
                            // `start` gets the check-in config before `syncParticipants` runs.
                            checkInsRepo.start(checkIn)
                            checkInsRepo.syncParticipants()
                        }
                    }
                }

                val navConfigKey = decode(
                    charArrayOf(),
                    charArrayOf(),
                    charArrayOf(),
                    (52854 - TextUtils.getOffsetAfter("", 0)).toChar(),
                    108179133 - SystemClock.elapsedRealtime().compareTo(0L)
                ).intern()
                // Unlike the check-in lookup, this cast requires the entry to be present and a
                // map.
                val navConfig = bootstrap[navConfigKey] as Map<*, *>
                SessionHost.dispatch(
                    arrayOf<Any?>(navConfig),
                    1333904348,
                    -1333904346,
                    System.currentTimeMillis().toInt()
                )

                val eventConfig = event.eventConfig
                // A null override leaves `navMap` untouched.
                val navOverride = frame.fetchNavOverride(event, eventConfig)
                if (navOverride != null) {
                    // The "" key is tried before "nav_id", and a non-string id skips the merge.
                    val navId = (navOverride[""] ?: navOverride["nav_id"]) as? String
                    if (navId != null) {
                        // The merge starts from a copy of the existing nav entry, or an empty map
                        // when there is none; `putAll` then lets every override entry win.
                        val merged = (navMap[navId] as Map<String, Any?>?)?.toMutableMap()
                            ?: LinkedHashMap()
                        merged.putAll(navOverride)
                        val mergedKey = decode(
                            charArrayOf(),
                            charArrayOf(),
                            charArrayOf(),
                            Drawable.resolveOpacity(0, 0).toChar(),
                            KeyEvent.getDeadChar(0, 0)
                        ).intern()
                        navMap[mergedKey] = merged
                    }
                }

                // `runCatching` turns any failure of the supplemental fetch into null, which is
                // treated the same as no supplemental nav.
                val supplemental = runCatching { frame.fetchSupplementalNav(event) }.getOrNull()
                if (supplemental != null) {
                    val appState = AppState.getInstance()
                    // The current navs are copied, the supplemental entry is added, and a
                    // read-only copy replaces the state's navs.
                    val navs = AppState.getInstance().navs.toMutableMap()
                    val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    val supplementalKey = decode(
                        charArrayOf(),
                        charArrayOf(),
                        charArrayOf(),
                        (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1).toChar(),
                        -1657720218 - Process.getElapsedCpuTime().compareTo(0L)
                    ).intern()
                    navs[supplementalKey] = supplemental
                    appState.navs = navs.toMap()
                }

                // The event is stored and announced before features reload and sync starts, and
                // the prefetch runs after both.
                SessionHost.storeEvent(event)
                SessionHost.notifyEventLoaded(event)
                FeatureRegistry.getInstance().reload()
                frame.syncScope().startSync()
                // The dispatch result must be a `DataPrefetcher`, or the cast throws before
                // `onEvent` is called.
                val prefetcher = SessionHost.dispatch(
                    arrayOf<Any?>(frame),
                    -1673751719,
                    1673751720,
                    System.identityHashCode(frame)
                ) as DataPrefetcher
                prefetcher.prefetch(event.appEIDPID)
                // `onEvent` is reached only when both the event and bootstrap results were
                // successes.
                onEvent(event)
            }

            is NetworkResult.Error -> {
                // Bootstrap errors go through the same once-only flag as event errors.
                val e = sessionResult.exception
                val msg = sessionResult.httpCode
                if (!frame.errorReported().getAndSet(true)) {
                    onError(e, msg)
                }
            }

            else -> Unit
        }
    }

    companion object {
        /**
         * These three constants are each XORed with the same mask when output characters are
         * formed in `decode`.
         */
        private const val CIPHER_KEY = 109531389678182637L
        private const val CIPHER_SALT = -1880775378
        private const val CIPHER_CHAR = '\ua52e'
        private val nameTable = byteArrayOf()

        // Decodes an obfuscated string through reflectively resolved helper methods
        private fun decode(key: CharArray, seed: CharArray, data: CharArray, mask: Char, shift: Int): String {
            // The shared state object is passed to every helper; its `index` drives the loop and
            // its `value` feeds back into the key.
            val state = CipherState()
            // The copies keep the caller's arrays unchanged, while `mask` and `shift` alter only
            // the working copies.
            val keyCopy = key.copyOf()
            val seedCopy = seed.copyOf()
            keyCopy[0] = (keyCopy[0].code xor mask.code).toChar()
            seedCopy[2] = (seedCopy[2].code + shift).toChar()
            val out = CharArray(data.size)
            state.index = 0
            while (state.index < data.size) {
                var first = 0
                var second = 0
                try {
                    // Each helper `Method` is resolved once and cached in `RuntimeClasses.cache`
                    // under a fixed int key; later characters reuse the cached method.
                    var firstMethod = RuntimeClasses.cache[1926355073]
                    if (firstMethod == null) {
                        val type = RuntimeClasses.load(
                            ((ViewConfiguration.getJumpTapTimeout() shr 16) + 61709).toChar(),
                            47 - SystemClock.currentThreadTimeMillis().compareTo(-1L),
                            (ViewConfiguration.getKeyRepeatDelay() shr 16) + 367
                        ) as Class<*>
                        firstMethod = type.getMethod(methodName(0, 1, 0), Any::class.java)
                        RuntimeClasses.cache[1926355073] = firstMethod
                    }
                    // `first` and `second` come from the state and serve as indices into the seed
                    // and key copies.
                    first = (firstMethod as Method).invoke(null, state) as Int
                    var secondMethod = RuntimeClasses.cache[1795629499]
                    if (secondMethod == null) {
                        val type = RuntimeClasses.load(
                            (58831 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toChar(),
                            -16777212 - Color.rgb(0, 0, 0),
                            1524 - View.MeasureSpec.getSize(0)
                        ) as Class<*>
                        secondMethod = type.getMethod(methodName(0, 0, 0), Any::class.java)
                        RuntimeClasses.cache[1795629499] = secondMethod
                    }
                    second = (secondMethod as Method).invoke(null, state) as Int
                } catch (e: Throwable) {
                    // Reflection wraps a helper's exception, so the cause is rethrown to surface
                    // the helper's own error.
                    throw e.cause ?: e
                }
                // For example, a key character with code 2 gives 2 × 32718 = 65436; the key
                // position cycles through the first four slots.
                val mixed = keyCopy[state.index % 4].code * 32718
                val seedChar = seedCopy[first]
                try {
                    var stepMethod = RuntimeClasses.cache[1268122335]
                    if (stepMethod == null) {
                        val length = PointF.length(0.0f, 0.0f)
                        val type = RuntimeClasses.load(
                            (8350 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)).toChar(),
                            23 - Gravity.getAbsoluteGravity(0, 0),
                            943 - SystemClock.elapsedRealtime().compareTo(0L)
                        ) as Class<*>
                        stepMethod = type.getMethod(
                            methodName(0, 3, 0),
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        RuntimeClasses.cache[1268122335] = stepMethod
                    }
                    (stepMethod as Method).invoke(null, state, mixed, seedChar.code)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val mixed2 = keyCopy[second].code * 32718
                val seedChar2 = seedCopy[first]
                val next = try {
                    var charMethod = RuntimeClasses.cache[-914843986]
                    if (charMethod == null) {
                        val type = RuntimeClasses.load(
                            KeyEvent.getDeadChar(0, 0).toChar(),
                            15 - Color.alpha(0),
                            293 - TextUtils.indexOf("", "", 0, 0)
                        ) as Class<*>
                        charMethod = type.getMethod(
                            methodName(0, 7, 0),
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        RuntimeClasses.cache[-914843986] = charMethod
                    }
                    (charMethod as Method).invoke(null, mixed2, seedChar2.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The produced character goes back into the seed copy, and the state's value into
                // the key copy, so each output character depends on earlier ones.
                seedCopy[second] = next
                keyCopy[second] = state.value
                val index = state.index
                val dataChar = data[state.index]
                // The output character is the XOR of the updated key character, the input
                // character and the three masked constants, with the XOR done in Long and cut down
                // through Int to a 16-bit Char.
                out[index] = (keyCopy[second].code.toLong()
                        xor dataChar.code.toLong()
                        xor (CIPHER_KEY xor 0xa2c82b68fe5a52eL)
                        xor (CIPHER_SALT.toLong() xor 0xa2c82b68fe5a52eL).toInt().toLong()
                        xor (CIPHER_CHAR.code.toLong() xor 0xa2c82b68fe5a52eL).toInt().toChar().code.toLong())
                    .toInt().toChar()
                // The loop ends once `index` reaches `data.size`, so the output has exactly as
                // many characters as `data`.
                state.index++
            }
            return String(out)
        }

        // Builds the name of a reflectively resolved helper method
        private fun methodName(start: Int, base: Byte, count: Short): String {
            // The read position starts at `start * 2 + 4`, and the output holds `1 - count * 3`
            // bytes.
            var pos = start * 2 + 4
            val tripled = count * 3
            val table = nameTable
            // The first byte is `base + 102`, and each later byte subtracts the next table byte
            // from the running value.
            var value = base + 102
            val out = ByteArray(1 - tripled)
            val last = 0 - tripled
            var idx = -1
            while (true) {
                idx++
                out[idx] = value.toByte()
                if (idx == last) {
                    // ISO-8859-1 maps each byte to exactly one character, so the name's length
                    // equals the byte count.
                    return String(out, Charsets.ISO_8859_1)
                }
                value += -table[pos]
                pos++
            }
        }
    }
}
