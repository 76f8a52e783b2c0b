/*
 * Resolves an event code to node information, activates or reloads the event, then loads its
 * navigation and home data and applies the render values, theme and translations. activateWithCode
 * and reloadEvent both look up node info with the encoded, uppercased code and, on success, hand
 * over to finishLoading. finishLoading needs the navigation first and then uses the optional home
 * data. The activation URL, navigation path and data source URL each come from a method looked up
 * reflectively and memoised in ReflectionCache.methods under a fixed integer key. Every failure
 * path goes through one shared errorReported flag, and the companion object holds the theme and
 * translation steps plus the string decoder that builds the action broadcast after a theme update.
 */
package app

import o.MainApplication
import common.ErrorReporter
import common.ReflectionCache
import common.ServiceLocator
import common.SyncService
import core.ApiConfig
import core.EventRepository
import core.LocaleHelper
import android.content.SharedPreferences
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.prirero.android.models.DeviceStatus
import o.EventTracker
import o.FeatureFlags
import o.ActivationCodes
import common.CipherState
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.appscripts.LocalAppScriptsExecutor
import com.prirero.android.attendancescanner.SessionCheckInRepository
import com.prirero.android.contentupdates.ContentChangeService
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.legalrequirements.LegalRequirementsManager
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.EventTheme
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.lang.reflect.Method
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Each collaborator defaults to its ServiceLocator provider, so callers can pass their own.
 * ioDispatcher is the context the loading steps switch to. Nothing in this class resets
 * errorReported, so after the first reported error, later failures on the same instance do not
 * reach onError.
 */
class EventLoader(
    val eventApi: EventApi = ServiceLocator.provideEventApi(),
    val eventStorage: EventRepository = ServiceLocator.provideEventStorage(),
    val eventPreferences: SharedPreferences = ServiceLocator.provideEventPreferences(),
    private var broadcaster: LocalBroadcastManager = ServiceLocator.provideBroadcaster(),
    private val legalRequirementsManager: LegalRequirementsManager = ServiceLocator.provideLegalRequirementsManager(),
    val appConfig: ApiConfig = ApiConfig.getInstance(),
    val eventCache: EventRepository = ServiceLocator.eventCache,
    private var syncManager: SyncService = ServiceLocator.provideSyncManager(),
    val deviceRegistry: DeviceStatus = ServiceLocator.provideDeviceRegistry(),
    val featureFlags: FeatureFlags = ServiceLocator.provideFeatureFlags(),
    val analyticsService: EventTracker = ServiceLocator.provideAnalyticsService(),
    val sessionCheckInRepository: SessionCheckInRepository = ServiceLocator.provideSessionCheckInRepository(),
    private var contentChangeService: ContentChangeService = ServiceLocator.provideContentChangeService(),
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    // Set once an error has been reported, so the error callback fires only once.
    val errorReported = AtomicBoolean(false)

    /**
     * Stops syncing, then picks which pax pair to send. When withPax is true, paxField and
     * paxValue are passed as given, and if either is null activateWithCode sends no pax keys at
     * all. Otherwise the default pair is used, so withPax=false with defaults "email"/"a@b" sends
     * pax_field "email" and pax_value "a@b".
     */
    private suspend fun activate(
        code: String,
        defaultPaxField: String,
        defaultPaxValue: String,
        paxField: String? = null,
        paxValue: String? = null,
        withPax: Boolean = false,
        notifyOnSuccess: Boolean,
        onError: (Throwable, Int?) -> Unit,
        onSuccess: (PrireRoEvent) -> Unit
    ) {
        // This runs before the dispatcher switch, so syncing has stopped before any network call
        // made by this method.
        syncManager.stop()
        withContext(ioDispatcher) {
            if (withPax) {
                activateWithCode(code, paxField, paxValue, notifyOnSuccess, onSuccess, onError)
            } else {
                activateWithCode(code, defaultPaxField, defaultPaxValue, notifyOnSuccess, onSuccess, onError)
            }
        }
    }

    /**
     * Makes two requests in order: node info for the code, then activation against a URL built
     * from that node info. Only an activation Success goes on to finishLoading. An Error at either
     * step goes to onError, and a result that is neither fires no callback. Exceptions from the
     * reflective URL builder are thrown to the caller and do not reach onError.
     */
    suspend fun activateWithCode(
        code: String,
        paxField: String?,
        paxValue: String?,
        notifyOnSuccess: Boolean,
        onSuccess: (PrireRoEvent) -> Unit,
        onError: (Throwable, Int?) -> Unit
    ) {
        val normalizedCode = ActivationCodes.shortCode(code)
        // Locale.ENGLISH keeps the uppercasing independent of the device locale; under a Turkish
        // locale, for example, "i" would otherwise become a dotted capital I.
        val nodeInfoResult = eventApi.fetchNodeInfo(CodeEncoder.encode(normalizedCode.uppercase(Locale.ENGLISH)))

        if (nodeInfoResult is NetworkResult.Success) {
            val nodeInfo: NodeInfo = nodeInfoResult.data
            // The body carries the code as the caller passed it, not the shortened form used for
            // the lookup. agreed_blockers is always true.
            val body = mutableMapOf<String, Any?>(
                "code" to code,
                "app_manifest" to MainApplication.getInstance().appManifest(),
                "language" to LocaleHelper.currentLanguage(),
                "agreed_blockers" to true,
                "app_legal_requirements_ids" to legalRequirementsManager.getAppLegalRequirementsAcceptedIds(),
                "event_legal_requirements_ids" to legalRequirementsManager.getEventLegalRequirementsAcceptedIds()
            )
            // The pax keys are sent only as a pair: if either value is null, neither key is added.
            if (paxField != null && paxValue != null) {
                body["pax_field"] = paxField
                body["pax_value"] = paxValue
            }

            val nodeUrl = nodeInfo.nodeUrl
            val eventId = nodeInfo.eventId
            // The activation URL builder is resolved reflectively and cached by key.
            val activationUrl = try {
                // On a cache miss the class is loaded from three computed arguments and the method
                // is stored, so later calls skip the lookup.
                var method = ReflectionCache.methods[-1403070817]
                if (method == null) {
                    val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                    method = (ReflectionCache.loadClass(
                        (View.MeasureSpec.getSize(0) + 36026).toChar(),
                        ExpandableListView.getPackedPositionType(0L) + 32,
                        (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 1888
                    ) as Class<*>).getMethod("ProtoBufTypeBuilder", String::class.java, String::class.java)
                    ReflectionCache.methods[-1403070817] = method
                }
                (method as Method).invoke(null, nodeUrl, eventId) as String
            } catch (e: Throwable) {
                // Reflection wraps a failure of the invoked method in an exception whose cause is
                // the real error, so the cause is rethrown when present and the wrapper itself
                // otherwise.
                throw e.cause ?: e
            }

            val deviceInfo = mapOf(
                "jailbroken" to MainApplication.isDeviceRooted()
            )
            // Device info sends only the rooted-device flag, under the key "jailbroken".
            val activationResult = eventApi.activateEvent(activationUrl, body, deviceInfo)

            // After a successful activation the accepted event legal requirement IDs are cleared,
            // so they are sent only with this activation. The original code is kept on the event
            // as actCode.
            if (activationResult is NetworkResult.Success) {
                val event: PrireRoEvent = activationResult.data
                ServiceLocator.provideLegalRequirementsManager().clearEventLegalRequirementsAcceptedIds()
                event.actCode = code
                withContext(ioDispatcher) {
                    finishLoading(event, nodeInfo, notifyOnSuccess, onSuccess, onError)
                }
            }
            if (activationResult is NetworkResult.Error) {
                // getAndSet returns the previous value, so only the first caller to flip the flag
                // from false to true invokes onError.
                if (!errorReported.getAndSet(true)) {
                    onError.invoke(activationResult.exception, activationResult.httpCode)
                }
            }
        }

        if (nodeInfoResult is NetworkResult.Error) {
            if (!errorReported.getAndSet(true)) {
                onError.invoke(nodeInfoResult.exception, nodeInfoResult.httpCode)
            }
        }
    }

    /**
     * Refreshes an already activated event without activating it again. It looks up node info from
     * the event's stored shortCode and reuses the same event object for finishLoading.
     */
    suspend fun reloadEvent(
        event: PrireRoEvent,
        notifyOnSuccess: Boolean,
        onSuccess: (PrireRoEvent) -> Unit,
        onError: (Throwable, Int?) -> Unit
    ) {
        val shortCode = event.shortCode
        val nodeInfoResult = eventApi.fetchNodeInfo(CodeEncoder.encode(shortCode.uppercase(Locale.ENGLISH)))

        if (nodeInfoResult is NetworkResult.Success) {
            val nodeInfo: NodeInfo = nodeInfoResult.data
            withContext(ioDispatcher) {
                finishLoading(event, nodeInfo, notifyOnSuccess, onSuccess, onError)
            }
        }

        if (nodeInfoResult is NetworkResult.Error) {
            if (!errorReported.getAndSet(true)) {
                onError.invoke(nodeInfoResult.exception, nodeInfoResult.httpCode)
            }
        }
    }

    /**
     * Order matters: navigation is required, home data is optional, and translations and onSuccess
     * follow either way. If fetchHomeData returns null, the render values and theme are left
     * unchanged, but onSuccess still fires when notifyOnSuccess is true.
     */
    private suspend fun finishLoading(
        event: PrireRoEvent,
        nodeInfo: NodeInfo,
        notifyOnSuccess: Boolean,
        onSuccess: (PrireRoEvent) -> Unit,
        onError: (Throwable, Int?) -> Unit
    ) {
        val navigation = fetchNavigation(event)
        if (navigation == null) {
            if (!errorReported.getAndSet(true)) {
                // A missing navigation is reported as an IllegalStateException whose message is
                // the node URL, with no HTTP code.
                onError.invoke(IllegalStateException(nodeInfo.nodeUrl), null)
            }
            return
        }
        fetchHomeData(event, navigation)?.let { applyEventData(event, it) }
        updateTranslations(event)
        if (notifyOnSuccess) {
            onSuccess.invoke(event)
        }
    }

    /**
     * Builds the navigation path from the event through a reflectively resolved method and
     * requests it from contentChangeService. It returns the response body on success and null on
     * any unsuccessful status, which finishLoading turns into an error. Failures of the path
     * builder are rethrown unwrapped.
     */
    suspend fun fetchNavigation(event: PrireRoEvent): Map<String, Any>? {
        // The navigation path builder is resolved reflectively and cached by key.
        val path = try {
            var method = ReflectionCache.methods[-1693903535]
            if (method == null) {
                val minVolume = AudioTrack.getMinVolume()
                method = (ReflectionCache.loadClass(
                    (View.resolveSize(0, 0) + 36026).toChar(),
                    32 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                    1889 - ExpandableListView.getPackedPositionGroup(0L)
                ) as Class<*>).getMethod("ProtoBufTypeBuilder", PrireRoEvent::class.java)
                ReflectionCache.methods[-1693903535] = method
            }
            (method as Method).invoke(null, event) as String
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // The response is tested with isSuccessful before body() is read; a successful response
        // can still carry a null body, which also reaches the caller as null.
        val response = contentChangeService.getNavSpotman(path)

        return if (response.isSuccessful) response.body() else null
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun fetchHomeData(
        event: PrireRoEvent,
        navigation: Map<String, Any>
    ): MutableMap<String, Any>? {
        try {
            // A missing or non-map "home" entry returns null without reporting anything.
            val home = navigation["home"] as? Map<*, *> ?: return null
            // Jackson's convertValue throws IllegalArgumentException when the map does not fit
            // NavDoc; the catch below reports it.
            val navDoc = ObjectMapperFactory.getObjectMapper()
                .convertValue(home, NavDoc::class.java)

            val nodeUrl = event.nodeUrl
            val eid = event.eid
            val jsPath = navDoc.dataSource.jsPath
            // The data source URL builder is resolved reflectively and cached by key.
            val dataSourceUrl = try {
                var method = ReflectionCache.methods[593682306]
                if (method == null) {
                    val complexToFloat = TypedValue.complexToFloat(0)
                    method = (ReflectionCache.loadClass(
                        (36026 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)).toChar(),
                        32 - View.MeasureSpec.getMode(0),
                        (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 1889
                    ) as Class<*>).getMethod(
                        "native_onBookmarkMouseUpEvent",
                        String::class.java,
                        String::class.java,
                        String::class.java
                    )
                    ReflectionCache.methods[593682306] = method
                }
                (method as Method).invoke(null, nodeUrl, eid, jsPath) as String
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            // Prefer the locally executed app script; fall back to the remote data source.
            val executor: LocalAppScriptsExecutor = ServiceLocator.provideLocalAppScriptsExecutor()
            // The local script result is used only if it exists and its "response" entry is a map.
            val appScript = executor
                .executeAppScriptFlowLocally(AppScriptInfo(navDoc.dataSource.jsPath))
            if (appScript != null) {
                // The safe cast gives null for a missing or non-map response, which falls through
                // to the remote fetch.
                val localResponse = appScript["response"] as? MutableMap<String, Any>
                if (localResponse != null) {
                    // toMutableMap returns a new map, so later changes to the result leave the
                    // script's map unchanged.
                    return localResponse.toMutableMap()
                }
            }

            // Null params are sent as an empty map.
            val params = navDoc.dataSource.params ?: emptyMap()
            val result = eventApi.fetchDataSource(dataSourceUrl, params, event.serverAuthHeaders)
            if (result !is NetworkResult.Success) {
                return null
            }
            // Data that is not a map raises ClassCastException, which is reported and yields null;
            // a missing "response" key yields null directly.
            return (result.data as Map<*, *>)["response"] as MutableMap<String, Any>?
        } catch (e: Exception) {
            ErrorReporter.report(e)
            return null
        }
    }

    /**
     * The decoder fields are set once by initDecoder when the companion is initialised, before any
     * caller can run decodeString.
     */
    companion object {
        private const val DECODER_SEED = 197

        /**
         * The characters decodeString first maps one by one and then indexes with each shifted
         * input value.
         */
        private var charTable: CharArray? = null
        private var charOffsetKey = 0
        private var decodeFromChars = false
        private var decodeFromBytes = false
        /**
         * The byte steps decodeMethodName adds after its first byte.
         */
        private val nameBytes = byteArrayOf()

        init {
            initDecoder()
        }

        /**
         * Replaces the loaded translations with the event's i18n data.
         */
        @JvmStatic
        fun updateTranslations(event: PrireRoEvent) {
            ServiceLocator.provideTranslations()
                .update(event.i18n)
        }

        @JvmStatic
        fun updateRenderValues(event: PrireRoEvent) {
            RenderValues.registerEvent(event)
        }

        /**
         * Runs in order: convert the map to a Jackson tree, install it as the event theme, reset
         * Themer, parse contrast colours, and apply the default theme's "navigation_bar" node. It
         * then broadcasts an intent whose action string comes from decodeString. Any Exception at
         * any step is reported with a message and skips the remaining steps, including the
         * broadcast.
         */
        @JvmStatic
        fun updateTheme(theme: Map<String, Any>) {
            try {
                val node: JsonNode = ObjectMapperFactory.getObjectMapper().valueToTree(theme)
                ThemeHelper.getInstance().eventTheme = EventTheme(node, false)
                Themer.reset()
                val contrastModeHelper: ContrastModeHelper = ServiceLocator.provideContrastModeHelper()
                contrastModeHelper.parseColors(node)
                Themer.applyNavBarTheme(
                    ThemeHelper.getInstance().eventTheme.default.path("navigation_bar")
                )
                val action = arrayOfNulls<Any>(1)
                // makeMeasureSpec(0, 0) returns 0, so the shift passed here is 127. The result
                // arrives in action[0], because decodeString returns nothing.
                decodeString(byteArrayOf(), null, View.MeasureSpec.makeMeasureSpec(0, 0) + 127, null, action)
                val intent = Intent((action[0] as String).intern())
                LocalBroadcastManager.getInstance(MainApplication.getInstance() as Context)
                    .sendBroadcast(intent)
            } catch (e: Exception) {
                ErrorReporter.report(e, "Wasn't able to update the event theme")
            }
        }

        /**
         * Registers render values before applying the theme. It uses Dispatchers.IO directly,
         * because the companion cannot see an instance's ioDispatcher.
         */
        @JvmStatic
        suspend fun applyEventData(event: PrireRoEvent, data: MutableMap<String, Any>) {
            withContext(Dispatchers.IO) {
                updateRenderValues(event)
                updateTheme(data)
            }
        }

        @JvmStatic
        internal fun initDecoder() {
            charOffsetKey = -729027240
            decodeFromChars = true
            decodeFromBytes = true
            charTable = charArrayOf()
        }

        // Decodes an encoded string into out[0]; the helper methods are resolved reflectively.
        private fun decodeString(
            bytes: ByteArray?,
            chars: CharArray?,
            shift: Int,
            ints: IntArray?,
            out: Array<Any?>
        ) {
            // CipherState carries the length and position shared with the reflectively invoked
            // step method in the loops below.
            val state = CipherState()
            var table = charTable
            // Stage one: when a table exists, each of its characters is replaced through a
            // reflectively resolved char-mapping method; a null table skips this stage.
            if (table != null) {
                val length = table.size
                val decoded = CharArray(length)
                var i = 0
                while (i < length) {
                    val c = table[i]
                    val decodedChar = try {
                        var method = ReflectionCache.methods[-1576017382]
                        if (method == null) {
                            val scrollFriction = ViewConfiguration.getScrollFriction()
                            val type = ReflectionCache.loadClass(
                                (8351 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)).toChar(),
                                23 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                                942 - (ViewConfiguration.getLongPressTimeout() shr 16)
                            ) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            // The method name is built by decodeMethodName with base 3 and read
                            // back from name[0].
                            decodeMethodName(0, 0, 3, name)
                            method = type.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                            ReflectionCache.methods[-1576017382] = method
                        }
                        (method as Method).invoke(null, c.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decoded[i] = decodedChar
                    i++
                }
                table = decoded
            }

            // Stage two: a reflective call turns charOffsetKey into the offset subtracted from
            // every output character.
            val key = charOffsetKey
            val offset = try {
                var method = ReflectionCache.methods[877379230]
                if (method == null) {
                    val type = ReflectionCache.loadClass(
                        (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar(),
                        15 - Color.argb(0, 0, 0, 0),
                        (ViewConfiguration.getFadingEdgeLength() shr 16) + 293
                    ) as Class<*>
                    val name = arrayOfNulls<Any>(1)
                    decodeMethodName(0, 0, 2, name)
                    method = type.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                    ReflectionCache.methods[877379230] = method
                }
                (method as Method).invoke(null, key) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            // Stage three picks one input in order of precedence: bytes, then chars, then ints.
            // The chosen array must be non-null, or the !! throws NullPointerException.
            if (decodeFromBytes) {
                state.length = bytes!!.size
                val decoded = CharArray(state.length)
                state.index = 0
                // Input is read from the end, so the output is reversed: for three bytes,
                // decoded[0] comes from bytes[2]. Each value plus shift indexes the table, and the
                // offset is subtracted from that character's code. The loop body does not advance
                // state.index itself; the reflective call that receives state is the only step
                // that can.
                while (state.index < state.length) {
                    decoded[state.index] =
                        (table!![bytes[state.length - 1 - state.index] + shift].code - offset).toChar()
                    try {
                        var method = ReflectionCache.methods[750739597]
                        if (method == null) {
                            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                            val type = ReflectionCache.loadClass(
                                (58832 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1)).toChar(),
                                4 - View.MeasureSpec.makeMeasureSpec(0, 0),
                                1523 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)
                            ) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            decodeMethodName(0, 0, 0, name)
                            method = type.getMethod(name[0] as String, Any::class.java, Any::class.java)
                            ReflectionCache.methods[750739597] = method
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                out[0] = String(decoded)
                return
            }

            // Same reversed read as the byte branch, but here the shift is subtracted from each
            // char's code instead of being added.
            if (decodeFromChars) {
                state.length = chars!!.size
                val decoded = CharArray(state.length)
                state.index = 0
                while (state.index < state.length) {
                    decoded[state.index] =
                        (table!![chars[state.length - 1 - state.index].code - shift].code - offset).toChar()
                    try {
                        var method = ReflectionCache.methods[750739597]
                        if (method == null) {
                            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            val threadTimeMillis = SystemClock.currentThreadTimeMillis()
                            val type = ReflectionCache.loadClass(
                                (58831 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)).toChar(),
                                5 - (if (threadTimeMillis < -1L) -1 else if (threadTimeMillis == -1L) 0 else 1),
                                TextUtils.getTrimmedLength("") + 1524
                            ) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            decodeMethodName(0, 0, 0, name)
                            method = type.getMethod(name[0] as String, Any::class.java, Any::class.java)
                            ReflectionCache.methods[750739597] = method
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                out[0] = String(decoded)
                return
            }

            // Fallback when neither flag is set: it subtracts the shift from each int and advances
            // the index itself, with no reflective step.
            state.length = ints!!.size
            val decoded = CharArray(state.length)
            state.index = 0
            while (state.index < state.length) {
                decoded[state.index] =
                    (table!![ints[state.length - 1 - state.index] - shift].code - offset).toChar()
                state.index++
            }
            out[0] = String(decoded)
        }

        // Builds a reflective method name into out[0].
        private fun decodeMethodName(count: Short, start: Short, base: Byte, out: Array<Any?>) {
            val last = count * 3
            var index = 3 - start * 2
            val data = nameBytes
            var value = 72 - base
            val result = ByteArray(last + 1)
            var i = 0
            if (data == null) {
                value = index + value
            }
            while (true) {
                result[i] = value.toByte()
                index++
                if (i == last) {
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                i++
                value += data[index]
            }
        }
    }
}
