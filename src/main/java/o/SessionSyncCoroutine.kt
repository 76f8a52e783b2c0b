/*
 * Loads one event by starting three requests on the given scope, waiting for all three, and then
 * applying their results in a fixed order. invoke first attaches the node info and lets the access
 * checker stop the load, which is reported as (null, null) through function. A successful
 * fetchBootstrap result fills in the session data and the user. A successful fetchNav result fills
 * in the navs, configuration, analytics and check-in, then saves and publishes the event and
 * passes it to function1. decryptChars, decryptBytes and invokeCached produce the map keys and the
 * reflective calls that this flow uses.
 */
package o

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.os.Process
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.prirero.android.attendancescanner.SessionCheckInRepository
import com.prirero.android.domain.data.model.Session
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.models.DeviceStatus
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import java.lang.reflect.Method
import java.util.LinkedHashMap
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Loads an event: runs three requests concurrently, applies their results to the event
 * and reports failed requests through [function].
 */
class SessionSyncCoroutine(
    private val event: PrireRoEvent,
    private val info: NodeInfo,
    private val frame: EventLoader,
    private val function: (error: Throwable?, statusCode: Int?) -> Unit,
    private val flag: Boolean,
    private val function1: (PrireRoEvent) -> Unit
) {

    /**
     * Source for the lookup table in decryptChars; the table has exactly as many entries as this
     * array.
     */
    private var decodeState: CharArray = charArrayOf()
    /**
     * Passed through invokeCached to derive the grid width used in decryptChars.
     */
    private var decodeChar: Char = '\u464e'
    /**
     * Increments read by decryptBytes; with a count of 0 the loop returns before reading any of
     * them.
     */
    private val emptyBytes: ByteArray = byteArrayOf()
    private val tableModulus: Int = 39

    /** Decodes an obfuscated string of [length] chars into out[0]. */
    private fun decryptChars(length: Int, key: Byte, input: CharArray, out: Array<Any?>) {
        // Holds the current pair index, the two chars and their rows and columns, and is handed to
        // the reflective calls below as an argument.
        val state = CipherState()
        val source = decodeState
        // Each table entry is a cached static call applied to the matching decodeState code; the
        // table is addressed as row * width + column.
        val table = CharArray(source.size) { index ->
            invokeCached(
                -1506941666,
                (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar(),
                Color.red(0) + 4,
                1699 - View.getDefaultSize(0, 0),
                1,
                arrayOf(Int::class.java),
                arrayOf(source[index].code)
            ) as Char
        }
        // Row length of the table grid, used for every row * width + column index and for the
        // column wrap-around.
        val width = (invokeCached(
            -1506941666,
            Color.argb(0, 0, 0, 0).toChar(),
            4 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
            1699 - Color.green(0),
            1,
            arrayOf(Int::class.java),
            arrayOf(decodeChar.code)
        ) as Char).code

        // result is built in place and then masked as a whole before it is returned.
        val result = CharArray(length)
        var pairsEnd = length
        // With an odd length the last char has no partner, so only the key is subtracted from it;
        // e.g. length 5 gives pairsEnd 4, and only index 4 is handled here.
        if (length % 2 != 0) {
            pairsEnd = length - 1
            result[pairsEnd] = (input[pairsEnd].code - key).toChar()
        }
        // Chars are handled two at a time, so state.index advances by 2.
        if (pairsEnd > 1) {
            state.index = 0
            while (state.index < pairsEnd) {
                state.first = input[state.index]
                state.second = input[state.index + 1]
                // An identical pair skips the table and only has the key subtracted from each
                // char.
                if (state.first == state.second) {
                    result[state.index] = (state.first.code - key).toChar()
                    result[state.index + 1] = (state.second.code - key).toChar()
                } else {
                    // The column returned by this call is compared with secondColumn to choose one
                    // of the three cases below.
                    val column = invokeCached(
                        -1762774285,
                        (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar(),
                        16 - (ViewConfiguration.getTouchSlop() shr 8),
                        KeyEvent.normalizeMetaState(0) + 1414,
                        2,
                        arrayOf(
                            Any::class.java, Any::class.java, Int::class.java,
                            Any::class.java, Any::class.java, Int::class.java,
                            Any::class.java, Any::class.java, Int::class.java,
                            Any::class.java, Any::class.java, Int::class.java,
                            Any::class.java
                        ),
                        arrayOf(
                            state, state, width, state, state, width, state, state, width,
                            state, state, width, state
                        )
                    ) as Int
                    // Same-column case: the first index comes from a second reflective call, and
                    // the second index is computed directly.
                    if (column == state.secondColumn) {
                        val firstIndex = invokeCached(
                            -1756720608,
                            (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                            Process.getGidForName("") + 5,
                            (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 1707,
                            0,
                            arrayOf(
                                Any::class.java, Any::class.java, Int::class.java, Int::class.java,
                                Any::class.java, Any::class.java, Int::class.java, Int::class.java,
                                Any::class.java, Int::class.java, Any::class.java
                            ),
                            arrayOf(
                                state, state, width, width, state, state, width, width, state,
                                width, state
                            )
                        ) as Int
                        val secondIndex = state.secondRow * width + state.secondColumn
                        result[state.index] = table[firstIndex]
                        result[state.index + 1] = table[secondIndex]
                    } else if (state.firstRow == state.secondRow) {
                        // Same-row case: each column moves one place left with wrap-around; adding
                        // width - 1 keeps the value non-negative, e.g. width 5 and column 0 give
                        // (0 + 4) % 5 = 4.
                        state.firstColumn = (state.firstColumn + width - 1) % width
                        state.secondColumn = (state.secondColumn + width - 1) % width
                        val firstIndex = state.firstRow * width + state.firstColumn
                        val secondIndex = state.secondRow * width + state.secondColumn
                        result[state.index] = table[firstIndex]
                        result[state.index + 1] = table[secondIndex]
                    } else {
                        // Otherwise the rows stay and the columns swap; e.g. width 5, first (1,2)
                        // and second (3,0) give indices 5 and 17.
                        val firstIndex = state.firstRow * width + state.secondColumn
                        val secondIndex = state.secondRow * width + state.firstColumn
                        result[state.index] = table[firstIndex]
                        result[state.index + 1] = table[secondIndex]
                    }
                }
                state.index += 2
            }
        }
        // The mask is applied to every char, including the odd tail and identical pairs.
        for (i in 0 until length) {
            result[i] = (result[i].code xor 0x359a).toChar()
        }
        // The string is returned through the single-slot out array.
        out[0] = String(result)
    }

    /** Decodes the name of a runtime-resolved method into out[0]. */
    private fun decryptBytes(start: Int, count: Short, base: Byte, out: Array<Any?>) {
        val data = emptyBytes
        // bytes gets count * 2 + 1 entries; a count of 0 writes one byte and returns on the first
        // pass.
        val last = count * 2
        var value = 114 - base
        // position starts at 3 - 2 * start and moves by one each step, and each following byte
        // adds data[position] to the running value.
        var position = 3 - start * 2
        val bytes = ByteArray(last + 1)
        var index = 0
        while (true) {
            bytes[index] = value.toByte()
            position++
            if (index == last) {
                // Masking with 0xff maps negative bytes to chars 128 to 255, e.g. byte -1 becomes
                // char 255.
                out[0] = String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                return
            }
            index++
            value += data[position]
        }
    }

    /** Calls a static method resolved at runtime, caching the lookup; failures rethrow their cause. */
    private fun invokeCached(
        cacheKey: Int,
        classId: Char,
        classLength: Int,
        classOffset: Int,
        nameKey: Int,
        parameterTypes: Array<out Class<*>>,
        args: Array<out Any?>
    ): Any? {
        try {
            // Methods are cached by cacheKey, so any one key must always be used with the same
            // class, name and parameter types.
            var method = ReflectionCache.methods[cacheKey]
            if (method == null) {
                val type = ReflectionCache.loadClass(classId, classLength, classOffset) as Class<*>
                val name = arrayOfNulls<Any>(1)
                // With start 0 and count 0, only nameKey, taken as a byte, affects the decoded
                // name.
                decryptBytes(0, 0, nameKey.toByte(), name)
                method = type.getMethod(name[0] as String, *parameterTypes)
                ReflectionCache.methods[cacheKey] = method
            }
            // The receiver is null, so the resolved method is called as a static method.
            return (method as Method).invoke(null, *args)
        } catch (e: Throwable) {
            // Reflective failures arrive wrapped, so the callee's own exception is rethrown when
            // one is present, and otherwise the caught one.
            throw e.cause ?: e
        }
    }

    /**
     * Suspends until all three requests have finished before any of their results is applied.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // The node info is set before the access check so that the checker sees it.
        this.event.nodeInfo = this.info
        var proceed = true
        // proceed is read as soon as verify returns, so only a callback made before verify returns
        // stops the load.
        frame.accessChecker().verify(this.event) {
            proceed = false
            function(null, null)
        }
        if (!proceed) {
            return
        }
        val url = this.event.nodeUrl
        val eid = this.event.eid
        val pid = this.event.pid

        // One headers map, filled before any request starts, is shared by both fetch calls.
        val headers = mutableMapOf<String, Any?>()
        AppEnvironment.getInstance()
        headers["User-Agent"] = AppEnvironment.userAgent()
        headers["jailbroken"] = AppEnvironment.isJailbroken()
        DeviceStatus.updateDeviceStatusDocument()
        // All three requests start before any await, so they run concurrently, and an exception
        // thrown inside one of them is rethrown by its await.
        val bootstrap = scope.async {
            apiClient.fetchBootstrap(
                baseUrl = url,
                eid = eid,
                eventParams = frame,
                headers = headers,
            )
        }
        val nav = scope.async {
            apiClient.fetchNav(
                baseUrl = url,
                eid = eid,
                eventParams = frame,
                headers = headers
            )
        }
        val session = scope.async {
            apiClient.syncAttendanceSession(frame, eid, pid, flag, url, this@SessionSyncCoroutine.event)
        }

        // sessionResponse holds the fetchBootstrap result and bootstrapResponse holds the fetchNav
        // result; the branches below use them under these names.
        val sessionResponse: NetworkResult<*> = bootstrap.await()
        val bootstrapResponse: NetworkResult<*> = nav.await()
        // The sync result is discarded; the await only ensures the sync has finished, or rethrows
        // its failure, before any result is applied.
        session.await()

        if (sessionResponse is NetworkResult.Success<*>) {
            val responseData = sessionResponse.data as Map<*, *>
            val eventData = responseData["event"] as? Map<*, *>
            val mapper = ObjectMapperFactory.objectMapper()
            val sessionData = mapper.convertValue<Session>(eventData, Session::class.java)
            this.event.setSessionData(sessionData)
            // A missing "user" entry, or one that is not a map, gives the event an empty user map.
            val userData = responseData["user"] as? Map<String, Any> ?: emptyMap()
            val user = userData.toMutableMap()
            this.event.user = user
            EventLoader.saveUser(this.event, user)
        }

        if (sessionResponse is NetworkResult.Error<*>) {
            // getAndSet(true) returns the previous value, so if both responses fail, only the
            // first error reaches function.
            if (!frame.errorReported().getAndSet(true)) {
                this.function.invoke(sessionResponse.exception, sessionResponse.httpCode)
            }
        }

        // All of the completion below, including the function1 callback, runs only when this
        // response succeeds.
        if (bootstrapResponse is NetworkResult.Success<*>) {
            val bootstrapData = bootstrapResponse.data as Map<String, Any>
            event.setBootstrapData(bootstrapData)
            val analytics = frame.analyticsSettings()
            analytics.endpoint = this.event.analyticsEndpoint
            // Every successful load gets a fresh random analytics session id.
            analytics.sessionId = UUID.randomUUID().toString()
            // The "navs" entry is required; if it is missing, !! throws.
            val navs = bootstrapData["navs"]!! as MutableMap<String, Any>
            frame.extensionManager().configure(
                this.event.dynamicExtensions,
                this.event.config,
                this.event.metadata
            )
            this.event.allNavs = navs
            AppEnvironment.getInstance().navs = navs
            frame.eventPreparer().prepare(this.event)

            // Check-in starts only when the event's user is granted permission; a missing settings
            // map or "session_check_in" entry skips it without error.
            if (CheckInPermission.isGranted(this.event.user)) {
                val settingsKey = arrayOfNulls<Any>(1)
                decryptChars(
                    Drawable.resolveOpacity(0, 0) + 8,
                    (ImageFormat.getBitsPerPixel(0) + 22).toByte(),
                    charArrayOf(),
                    settingsKey
                )
                val settings = bootstrapData[(settingsKey[0] as String).intern()] as? Map<*, *>
                if (settings != null) {
                    val checkIn = settings["session_check_in"] as? Map<String, Any>
                    if (checkIn != null) {
                        val repository: SessionCheckInRepository = frame.sessionCheckInRepository()
                        // The repository is started with the check-in map before its participants
                        // are synced.
                        repository.start(checkIn)
                        repository.syncParticipants()
                    }
                }
            }

            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            // degreesSign is the sign of degrees as -1, 0 or 1, e.g. 0.0 gives 0, and it is added
            // into the key byte.
            val degreesSign = if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1
            val configKey = arrayOfNulls<Any>(1)
            decryptChars(
                5 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                (degreesSign + 68).toByte(),
                charArrayOf(),
                configKey
            )
            // The decoded configuration entry is required; if it is absent, !! throws.
            EventLoader.applyConfiguration(bootstrapData[(configKey[0] as String).intern()]!! as Map<String, Any>)

            val navOverride = frame.loadNavOverride(this.event, this.event.eventConfig)
            if (navOverride != null) {
                // The "" key is checked before "nav_id" for the nav id.
                val navId = (navOverride[""] ?: navOverride["nav_id"]) as? String
                if (navId != null) {
                    // Override values replace the existing nav's values on shared keys; an unknown
                    // navId starts from an empty map.
                    val merged = (navs[navId] as Map<String, Any>?)?.toMutableMap() ?: LinkedHashMap()
                    merged.putAll(navOverride)
                    val navKey = arrayOfNulls<Any>(1)
                    decryptChars(
                        8 - (ViewConfiguration.getTouchSlop() shr 8),
                        (Color.green(0) + 27).toByte(),
                        charArrayOf(),
                        navKey
                    )
                    // The merged nav is stored under the decoded key, not under navId.
                    navs[(navKey[0] as String).intern()] = merged
                }
            }

            // A failed request only means the additional nav is left out
            val additionalNav = runCatching { frame.loadAdditionalNav(this.event) }.getOrNull()
            // The environment's navs are copied, extended with the additional nav and written back
            // as a read-only copy.
            if (additionalNav != null) {
                val environment = AppEnvironment.getInstance()
                val allNavs = AppEnvironment.getInstance().navs.toMutableMap()
                val additionalKey = arrayOfNulls<Any>(1)
                decryptChars(
                    11 - Color.green(0),
                    (53 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toByte(),
                    charArrayOf(),
                    additionalKey
                )
                allNavs[(additionalKey[0] as String).intern()] = additionalNav
                environment.navs = allNavs.toMap()
            }

            // The event is updated and published, features are refreshed, sync is scheduled and
            // the store is loaded, all before function1 receives the event.
            EventLoader.updateEvent(this.event)
            EventLoader.publishEvent(this.event)
            FeatureStore.getInstance().refresh()
            frame.syncScheduler().schedule()
            val store = frame.eventStore()
            store.load(this.event.appEIDPID)
            this.function1.invoke(this.event)
        }

        // A fetchNav error is reported only if no earlier error has already set the shared flag.
        if (bootstrapResponse is NetworkResult.Error<*>) {
            if (!frame.errorReported().getAndSet(true)) {
                this.function.invoke(bootstrapResponse.exception, bootstrapResponse.httpCode)
            }
        }
    }
}
