/*
 * Keeps the current event's content in step with server-side changes and pushes them into the app.
 * start fetches the server's current changes and registers three websocket listeners; each signal
 * or reconnect feeds one path: merge the new identifiers into the database row, then emit on a
 * private shared flow. The public flow drops feed-post-only items and repeats, and for each
 * remaining item it sends a banner broadcast and triggers session, menu or translation refreshes.
 * _loadJob and the three listener fields are shared state that cleanup resets, and start calls
 * cleanup first so repeated starts never stack listeners. Companion helpers resolve static methods
 * by reflection and decode the strings used as keys and intent actions.
 */
package com.prirero.android.contentupdates

import android.content.Intent
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.domain.db.dto.DBContentUuids
import com.prirero.android.utils.ObjectMapperFactory
import app.AppPreferences
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import common.CipherState
import common.ReflectionCache
import core.ConfigurationManager
import core.EventRepository
import o.MainApplication
import common.TrHelper
import o.WebSocketManager
import java.lang.reflect.Method
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

/**
 * Every coroutine launched here, and the eager sharing of contentUpdatesFlow, runs in
 * coroutineScope, so cancelling that scope stops all of them.
 */
internal class ContentUpdateManagerImpl(
    private val prireRoRepository: EventRepository,
    private val webSocketManager: WebSocketManager,
    private val broadcastManager: LocalBroadcastManager,
    private val coroutineScope: CoroutineScope,
    private val contentChangeService: ContentChangeService,
    private val prireRoDB: PrireRoDB,
    private val configurationManager: ConfigurationManager,
    private val trHelper: TrHelper
) : ContentUpdateManager {
    // content updates, broadcast to the app without feed post entries (an update of the feed
    // post alone is dropped) and shared from the start
    private val _contentUpdatesFlow = MutableSharedFlow<ContentUUIDs>()
    /**
     * Example: {FEED_POST_UPDATE: "a"} is dropped, while {FEED_POST_UPDATE: "a", MENU_UPDATE: "b"}
     * passes and is broadcast as {MENU_UPDATE: "b"}, though collectors still receive the
     * unstripped value. Eagerly with replay 0 means the broadcasts run even with no collector, and
     * late collectors miss earlier items.
     */
    override val contentUpdatesFlow: SharedFlow<ContentUUIDs> =
        _contentUpdatesFlow
            .filterNot { it.updates.keys == setOf("FEED_POST_UPDATE") }
            .distinctUntilChanged()
            .onEach { sendUpdatesBroadcast(it.copy(updates = it.updates.filterNot { entry -> entry.key == "FEED_POST_UPDATE" })) }
            .shareIn(coroutineScope, SharingStarted.Eagerly, 0)

    // emits when new translation for event has been downloaded
    private val _translationsUpdateFlow = MutableSharedFlow<Unit>()
    /**
     * With no replay and no buffer, an emit while nobody collects is lost, so subscribers only see
     * translation changes that happen after they subscribe.
     */
    override val translationsUpdateFlow: SharedFlow<Unit> =
        _translationsUpdateFlow

    // emits when badges should be refreshed
    private val _refreshBadgesFlow = MutableSharedFlow<Unit>()
    override val refreshBadgesFlow: SharedFlow<Unit> =
        _refreshBadgesFlow

    /**
     * Holds the only in-flight fetch from getAndPublishCurrentUpdates; each new fetch and each
     * cleanup cancels it, so at most one fetch can emit.
     */
    private var _loadJob: Job? = null

    // websocket listeners
    private var _navUpdatesWSListener: WebSocketManager.SignalListener? = null
    /**
     * Kept so cleanup removes the exact instances that were registered; these stay null when start
     * returns before registering.
     */
    private var _i18nUpdatesWSListener: WebSocketManager.SignalListener? = null
    private var _sessionsUpdatesWSListener: WebSocketManager.SignalListener? = null

    /**
     * Order matters: cleanup runs before anything else, badges refresh even when live updates are
     * off, and with live updates off the method returns after cleanup, leaving no listeners.
     * bannerOnly only reaches the first fetch; reconnects and signals always pass false.
     */
    override fun start(bannerOnly: Boolean) {
        if (prireRoRepository.currentEvent == null) return
        cleanup()
        refreshBadgesFlowSetup()
        if (!configurationManager.isLiveUpdatesEnabled()) {
            return
        }
        // Every listener below captures this event, so they keep using it even if the repository's
        // current event changes, until the next start or stop.
        val event = prireRoRepository.currentEvent ?: throw UninitializedPropertyAccessException("")
        getAndPublishCurrentUpdates(event, bannerOnly)
        _navUpdatesWSListener =
            object : WebSocketManager.SignalListener("CONTENT_UPDATE_${event.appEIDPID}", "nav/update") {
                override fun onSignalReconnected() {
                    super.onSignalReconnected()
                    getAndPublishCurrentUpdates(event, false)
                }

                override fun onSignalReceived(signal: Map<String, Any?>) {
                    // A signal that fails to convert is swallowed by runCatching and ignored.
                    // Persisting before emitting means a later fetch computes its delta with this
                    // update already stored.
                    runCatching { ObjectMapperFactory.getObjectMapper().convertValue(signal, ContentChangeSignal::class.java) }
                        .getOrNull()
                        ?.toContentUpdate(false)
                        ?.also {
                            coroutineScope.launch {
                                persistUpdatedContentUUIDs(it)
                                _contentUpdatesFlow.emit(it)
                            }
                        }
                }
            }
        _sessionsUpdatesWSListener =
            object : WebSocketManager.SignalListener("SESSIONS_UPDATE_${event.appEIDPID}", "session/update") {
                override fun onSignalReconnected() {
                    super.onSignalReconnected()
                    getAndPublishCurrentUpdates(event, false)
                }

                override fun onSignalReceived(signal: Map<String, Any?>) {
                    runCatching { ObjectMapperFactory.getObjectMapper().convertValue(signal, ContentChangeSignal::class.java) }
                        .getOrNull()
                        ?.toContentUpdate(false)
                        ?.also {
                            coroutineScope.launch {
                                persistUpdatedContentUUIDs(it)
                                _contentUpdatesFlow.emit(it)
                            }
                        }
                }
            }
        _i18nUpdatesWSListener =
            object : WebSocketManager.SignalListener("I18N_UPDATE${event.appEIDPID}", "i18n/update") {
                override fun onSignalReconnected() {
                    super.onSignalReconnected()
                    getAndPublishCurrentUpdates(event, false)
                }

                override fun onSignalReceived(signal: Map<String, Any?>) {
                    runCatching { ObjectMapperFactory.getObjectMapper().convertValue(signal, ContentChangeSignal::class.java) }
                        .getOrNull()
                        ?.toContentUpdate(false)
                        ?.also {
                            coroutineScope.launch {
                                persistUpdatedContentUUIDs(it)
                                _contentUpdatesFlow.emit(it)
                            }
                        }
                }
            }
        // Registration happens only after all three listeners exist, matching the three removals
        // in cleanup.
        webSocketManager.addListener(_navUpdatesWSListener)
        webSocketManager.addListener(_i18nUpdatesWSListener)
        webSocketManager.addListener(_sessionsUpdatesWSListener)
    }

    override fun stop() {
        cleanup()
    }

    /**
     * Emits one Unit per start while badges are enabled; the launch is needed because emit
     * suspends, and the value is lost if nobody collects.
     */
    private fun refreshBadgesFlowSetup() {
        if (!configurationManager.isBadgesEnabled()) return
        coroutineScope.launch {
            _refreshBadgesFlow.emit(Unit)
        }
    }

    /**
     * Any failure, whether a missing event, a reflection error or an unsuccessful response, makes
     * getOrNull return null, and the coroutine ends without changing anything.
     */
    private fun updateEventI18N() {
        coroutineScope.launch {
            val i18N =
                runCatching {
                    val event = prireRoRepository.currentEvent ?: throw UninitializedPropertyAccessException("")
                    // the request argument comes from a static method looked up by name
                    val eventKey =
                        try {
                            // Cache key -478702259 must always map to this same method, because
                            // lookupMethod ignores the name and types once that key is cached.
                            lookupMethod(-478702259, 36026.toChar(), 32, 1889, "findIgnoreUnknownProperties", PrireRoEvent::class.java)
                                .invoke(null, event) as String
                        } catch (e: Throwable) {
                            // Reflection wraps the callee's exception in
                            // InvocationTargetException; rethrowing the cause lets runCatching see
                            // the real error.
                            throw e.cause ?: e
                        }
                    contentChangeService
                        .getCurrentI18N(eventKey)
                        .takeIf { it.isSuccessful }
                        ?.body()
                }.getOrNull()
                    ?: return@launch
            // The event is read again after the request, so the update lands on the newest event
            // object.
            val currentEvent =
                prireRoRepository.currentEvent ?: throw UninitializedPropertyAccessException("")
            val currVersion = currentEvent.i18n[""] as? String
            val newVersion = i18N[""] as? String
            // The versions are compared as strings. An update applies when either version is
            // missing or the new one is not lower: with current "5", new "6" or "5" applies and
            // "4" is skipped.
            if (
                currVersion == null ||
                newVersion == null ||
                newVersion >= currVersion
            ) {
                // The event is saved and the translations are installed before the flow emits, so
                // collectors reading translations see the new ones.
                currentEvent.i18n = i18N
                prireRoRepository.updateEvent(currentEvent)
                trHelper.setTranslations(currentEvent.i18n)
                _translationsUpdateFlow.emit(Unit)
            }
        }
    }

    // merge new update with previously persisted updates, than persist the content
    private suspend fun persistUpdatedContentUUIDs(contentUpdates: ContentUUIDs) {
        // The stored map comes first and new entries overwrite it by key. Example: stored
        // {SESSIONS_UPDATE: "a", MENU_UPDATE: "b"} plus new {MENU_UPDATE: "c"} gives
        // {SESSIONS_UPDATE: "a", MENU_UPDATE: "c"}. With no stored row, only the new entries are
        // written.
        if (prireRoRepository.currentEvent == null) return
        val currentEvent = prireRoRepository.currentEvent ?: throw UninitializedPropertyAccessException("")
        (getStoredContentUUIDs(currentEvent)?.updates ?: emptyMap())
            .toMutableMap()
            .apply {
                contentUpdates.updates.forEach { (key, value) ->
                    put(key, value)
                }
            }
            .let {
                prireRoDB.dao().insertContentUUIDs(
                    DBContentUuids(currentEvent.appEIDPID, it.toMap())
                )
            }
    }

    /**
     * Safe to call repeatedly; it runs both from stop and at the start of every start.
     */
    private fun cleanup() {
        _loadJob?.cancel()
        _loadJob = null
        webSocketManager.removeListener(_navUpdatesWSListener)
        webSocketManager.removeListener(_i18nUpdatesWSListener)
        webSocketManager.removeListener(_sessionsUpdatesWSListener)
        _navUpdatesWSListener = null
        _i18nUpdatesWSListener = null
        _sessionsUpdatesWSListener = null
    }

    /**
     * storedUpdates is read before the fetch and the persist, so the delta compares the server
     * state with what was stored before this call. A failed or unsuccessful request persists and
     * emits nothing.
     */
    private fun getAndPublishCurrentUpdates(event: PrireRoEvent, bannerOnly: Boolean) {
        _loadJob?.cancel()
        _loadJob =
            coroutineScope.launch {
                val storedUpdates = getStoredContentUUIDs(event)
                runCatching {
                    // the request argument comes from a static method looked up by name
                    val eventKey =
                        try {
                            // This uses its own cache key and method name, separate from the
                            // translation lookup.
                            lookupMethod(579796363, 36026.toChar(), 32, 1889, "BuiltInFictitiousFunctionClassFactory", PrireRoEvent::class.java)
                                .invoke(null, event) as String
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    contentChangeService.getContentChanges(eventKey)
                }.getOrNull()
                    ?.takeIf { it.isSuccessful }
                    ?.body()
                    ?.toContentUpdate(bannerOnly)
                    ?.let { newUpdates ->
                        persistUpdatedContentUUIDs(newUpdates)
                        newUpdates.calculateContentUpdateDelta(storedUpdates)
                    }?.also { _contentUpdatesFlow.emit(it) }
            }
    }

    /**
     * Returns null when the event has no row. Otherwise the result always has exactly these four
     * keys, with missing ones as empty strings, and any other stored keys are dropped. Example:
     * the row {MENU_UPDATE: "m"} gives MENU_UPDATE "m" and three empty values.
     */
    private suspend fun getStoredContentUUIDs(event: PrireRoEvent): ContentUUIDs? {
        val uuids =
            prireRoDB.dao().getContentUUIDsFor(event.appEIDPID)
        return uuids
            ?.run {
                val result =
                    ContentUUIDs(
                        mapOf(
                            "SESSIONS_UPDATE" to uuids.uuids.getOrElse("SESSIONS_UPDATE") { "" },
                            "MENU_UPDATE" to uuids.uuids.getOrElse("MENU_UPDATE") { "" },
                            "I18N_UPDATE" to uuids.uuids.getOrElse("I18N_UPDATE") { "" },
                            "FEED_POST_UPDATE" to uuids.uuids.getOrElse("FEED_POST_UPDATE") { "" }
                        ),
                        false
                    )
                result
            }
    }

    /**
     * Exceptions from the lookup or the request propagate to the caller, where updateAppMenu's
     * runCatching turns them into an early return. An unsuccessful response yields null.
     */
    private suspend fun getUpdatedNavSpotman(event: PrireRoEvent): Map<String, Any>? {
        // the request argument comes from a static method looked up by name
        val eventKey =
            try {
                lookupMethod(-1693903535, 36026.toChar(), 32, 1889, "ProtoBufTypeBuilder", PrireRoEvent::class.java)
                    .invoke(null, event) as String
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        return contentChangeService
            .getNavSpotman(
                eventKey
            ).takeIf {
                it.isSuccessful
            }?.body()
            ?.run {
                this
            }
    }

    /**
     * Banner-only updates skip the menu reload entirely.
     */
    private fun updateAppMenu(contentUUIDs: ContentUUIDs) {
        if (contentUUIDs.bannerOnly) {
            return
        }
        coroutineScope.launch {
            val updatedNavSpotman =
                runCatching {
                    getUpdatedNavSpotman(
                        prireRoRepository.currentEvent ?: throw UninitializedPropertyAccessException("")
                    )
                }.getOrNull() ?: return@launch
            // The event data is copied into a mutable map, one entry is replaced, and the whole
            // map is stored back before the broadcast tells listeners it changed.
            val application = MainApplication.getInstance()
            ((MainApplication.getInstance().getEventData().toMutableMap())).apply {
                // The key is decoded on every call; intern makes repeated decodes share one String
                // instance.
                this[decryptBlockString(11, intArrayOf()).intern()] = updatedNavSpotman
                application.setEventData(toMap())
                broadcastManager.sendBroadcast(Intent(EVENT_DATA_REPLICATED_AND_CACHED))
            }
        }
    }

    /**
     * An empty map sends nothing, not even the banner. Otherwise the banner goes first, then each
     * handler runs only for a non-empty value of its key.
     */
    private fun sendUpdatesBroadcast(contentUUIDs: ContentUUIDs) {
        if (contentUUIDs.updates.isEmpty()) return
        showBanner(contentUUIDs)
        if (contentUUIDs.updates["SESSIONS_UPDATE"]?.isNotEmpty() == true) {
            updateSessions(contentUUIDs)
        }
        if (contentUUIDs.updates["MENU_UPDATE"]?.isNotEmpty() == true) {
            updateAppMenu(contentUUIDs)
        }
        if (contentUUIDs.updates["I18N_UPDATE"]?.isNotEmpty() == true) {
            updateEventI18N()
        }
    }

    /**
     * Stores the sessions identifier under a decoded preference key; apply writes it
     * asynchronously.
     */
    private fun updateSessions(contentUUIDs: ContentUUIDs) {
        AppPreferences.getPreferences(
            MainApplication.getInstance().applicationContext
        )
            .edit()
            .putString(decryptString(58305.toChar(), 28, 42).intern(), contentUUIDs.updates["SESSIONS_UPDATE"])
            .apply()
    }

    /**
     * The extras list holds the keys with non-empty values. Example: {SESSIONS_UPDATE: "x",
     * MENU_UPDATE: ""} gives ["SESSIONS_UPDATE"]. The 10 is only the list's starting capacity.
     */
    private fun showBanner(contentUUIDs: ContentUUIDs) {
        broadcastManager.sendBroadcast(
            Intent(decryptString(53280.toChar(), 42, 0).intern()).apply {
                putStringArrayListExtra(
                    "extras",
                    contentUUIDs.updates
                        .filter {
                            it.value.isNotEmpty()
                        }.map { it.key }
                        .toCollection(ArrayList(10))
                )
            }
        )
    }

    companion object {
        private const val EVENT_DATA_REPLICATED_AND_CACHED = "event_data_replicated_and_calculated"

        /**
         * CIPHER_KEY and NAME_SEED feed decryptString; the arrays are the inputs read by the
         * decoders and name builders below.
         */
        private const val CIPHER_KEY = -1675325287339530145L
        private const val NAME_SEED = 34
        private val ENCRYPTED_CHARS = charArrayOf()
        private val NAME_BYTES: ByteArray? = byteArrayOf()
        private val BLOCK_KEY: IntArray? = intArrayOf()
        private val BLOCK_NAME_BYTES: ByteArray? = byteArrayOf()

        // resolves a method once and caches it under the given key
        private fun lookupMethod(
            cacheKey: Int,
            seed: Char,
            size: Int,
            index: Int,
            name: String,
            vararg parameterTypes: Class<*>
        ): Method {
            // The first call for a key loads the class through ReflectionCache and resolves a
            // public method. Later calls return the cached Method and ignore the name and
            // parameter types, so each cache key must always be used with the same target.
            var method = ReflectionCache.methodCache[cacheKey]
            if (method == null) {
                method = (ReflectionCache.loadClass(seed, size, index) as Class<*>).getMethod(name, *parameterTypes)
                ReflectionCache.methodCache[cacheKey] = method
            }
            return method as Method
        }

        // decodes `length` characters of ENCRYPTED_CHARS starting at `offset`
        private fun decryptString(seed: Char, length: Int, offset: Int): String {
            // Two passes: the first computes each code from the character at offset plus index,
            // the index, CIPHER_KEY and seed through two reflected static calls, and the second
            // narrows each Long to a Char. offset plus length must stay inside ENCRYPTED_CHARS.
            try {
                val state = CipherState()
                val decoded = LongArray(length)
                state.index = 0
                while (state.index < length) {
                    val position = state.index
                    val encryptedChar = ENCRYPTED_CHARS[offset + state.index]
                    val charValue =
                        lookupMethod(-2080011820, 0.toChar(), 48, 557, methodName(53, 0, 0), Int::class.java)
                            .invoke(null, encryptedChar.code) as Long
                    // 34 and 0xf is 2, so the second call's name comes from methodName(2, 0, 0).
                    val keySeed = NAME_SEED and 0xf
                    decoded[position] =
                        lookupMethod(
                            1846919799, 0.toChar(), 16, 1414, methodName(keySeed, keySeed - 2, keySeed - 2),
                            Long::class.java, Long::class.java, Long::class.java, Int::class.java
                        ).invoke(null, charValue, state.index.toLong(), CIPHER_KEY, seed.code) as Long
                    // advances state.index
                    lookupMethod(-2090885045, 61709.toChar(), 46, 367, methodName(0, 0, 0), Any::class.java, Any::class.java)
                        .invoke(null, state, state)
                }
                // The index is reset because the same reflected call advances it in both loops.
                val chars = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    chars[state.index] = decoded[state.index].toInt().toChar()
                    lookupMethod(-2090885045, 61709.toChar(), 46, 367, methodName(0, 0, 0), Any::class.java, Any::class.java)
                        .invoke(null, state, state)
                }
                return String(chars)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        // builds a reflective method name from NAME_BYTES
        private fun methodName(start: Int, sizeFactor: Int, offsetFactor: Int): String {
            // With sizeFactor 0 the size is 1, so the loop writes the single byte start + 65 and
            // returns before reading data; methodName(0, 0, 0) therefore yields the one character
            // with code 65. For larger sizes each next byte is the previous one minus
            // data[position].
            var value = start + 65
            val data = NAME_BYTES
            var position = 4 - offsetFactor * 4
            val size = 1 - sizeFactor * 4
            val bytes = ByteArray(size)
            if (data == null) {
                value = size - position
                position++
            }
            var count = 0
            while (true) {
                val next = count + 1
                bytes[count] = value.toByte()
                if (next == size) {
                    // each byte becomes one character, as with a zero high byte
                    return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                }
                value -= data!![position]
                position++
                count = next
            }
        }

        // decodes a string packed two characters per int with a 16-round block cipher
        private fun decryptBlockString(length: Int, data: IntArray): String {
            // A 16-round Feistel-style decode: each pair of ints forms a 64-bit block, and each
            // block yields four characters. data must hold int pairs, and BLOCK_KEY needs at least
            // 18 entries because rounds use keys 0 to 15 and the final whitening uses 16 and 17.
            try {
                val state = CipherState()
                val block = CharArray(4)
                val decoded = CharArray(data.size * 2)
                var keys = BLOCK_KEY
                if (keys != null) {
                    val converted = IntArray(keys.size)
                    for (index in keys.indices) {
                        converted[index] =
                            lookupMethod(1362660241, 0.toChar(), 63, 679, blockMethodName(0, 0, 1), Int::class.java)
                                .invoke(null, keys[index]) as Int
                    }
                    keys = converted
                }
                // The first converted copy only supplies the key count; roundKeys is filled from a
                // second conversion of BLOCK_KEY through the same reflected method.
                val keyCount = keys!!.size
                val roundKeys = IntArray(keyCount)
                var sourceKeys = BLOCK_KEY
                if (sourceKeys != null) {
                    val converted = IntArray(sourceKeys.size)
                    for (index in sourceKeys.indices) {
                        converted[index] =
                            lookupMethod(1362660241, 0.toChar(), 63, 679, blockMethodName(0, 0, 1), Int::class.java)
                                .invoke(null, sourceKeys[index]) as Int
                    }
                    sourceKeys = converted
                }
                System.arraycopy(sourceKeys, 0, roundKeys, 0, keyCount)
                state.index = 0
                while (state.index < data.size) {
                    // Each int splits into its high and low 16 bits, and the shift-and-add
                    // rebuilds the same bits. Example: 0x00010002 gives block chars 1 and 2, and
                    // left becomes 0x00010002 again.
                    block[0] = (data[state.index] shr 16).toChar()
                    block[1] = data[state.index].toChar()
                    block[2] = (data[state.index + 1] shr 16).toChar()
                    block[3] = data[state.index + 1].toChar()
                    state.left = (block[0].code shl 16) + block[1].code
                    state.right = (block[2].code shl 16) + block[3].code
                    CipherState.loadKeys(roundKeys)
                    // Each round XORs left with that round's key, mixes it through roundFunction
                    // and a reflected combine, then swaps halves.
                    for (round in 0 until 16) {
                        state.left = state.left xor roundKeys[round]
                        val mixed = CipherState.roundFunction(state.left)
                        val next =
                            lookupMethod(
                                121429387, 0.toChar(), 22, 1392, blockMethodName(0, 0, 0),
                                Any::class.java, Int::class.java, Any::class.java, Any::class.java
                            ).invoke(null, state, mixed, state, state) as Int
                        state.left = state.right
                        state.right = next
                    }
                    // This undoes the last round's swap before XORing in keys 16 and 17.
                    val left = state.left
                    state.left = state.right
                    state.right = left
                    state.right = state.right xor roundKeys[16]
                    state.left = state.left xor roundKeys[17]
                    block[0] = (state.left ushr 16).toChar()
                    block[1] = state.left.toChar()
                    block[2] = (state.right ushr 16).toChar()
                    block[3] = state.right.toChar()
                    CipherState.loadKeys(roundKeys)
                    // Output for the pair at index i goes to positions 2i through 2i+3.
                    decoded[state.index * 2] = block[0]
                    decoded[state.index * 2 + 1] = block[1]
                    decoded[state.index * 2 + 2] = block[2]
                    decoded[state.index * 2 + 3] = block[3]
                    // advances state.index
                    lookupMethod(354624839, 29197.toChar(), 13, 139, "", Any::class.java, Any::class.java)
                        .invoke(null, state, state)
                }
                // Characters past length are dropped.
                return String(decoded, 0, length)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        // builds a reflective method name from BLOCK_NAME_BYTES
        private fun blockMethodName(start: Int, offsetFactor: Int, shift: Int): String {
            // With start 0, last is 0, so one byte of value 108 - shift is written and returned
            // before data is read; blockMethodName(0, 0, 1) gives code 107 and blockMethodName(0,
            // 0, 0) gives code 108. For larger start each further byte adds data[position],
            // beginning at offsetFactor * 3 + 4.
            val data = BLOCK_NAME_BYTES
            var position = offsetFactor * 3 + 4
            var value = 108 - shift
            val last = start * 4
            val bytes = ByteArray(last + 1)
            var count = -1
            if (data == null) {
                value = last + value
                position++
            }
            while (true) {
                count++
                bytes[count] = value.toByte()
                if (count == last) {
                    // each byte becomes one character, as with a zero high byte
                    return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                }
                value += data!![position]
                position++
            }
        }
    }
}
