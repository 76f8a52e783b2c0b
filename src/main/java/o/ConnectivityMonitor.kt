/*
 * Keeps the current event's data fresh by deciding when to reload it and pushing downloaded
 * results into app-wide holders. A one-shot delayed coroutine started by startRefreshTimer calls
 * refreshIfNeeded. That reloads only when no load is running and either the refresh interval has
 * passed or the stored event's id differs from the last one recorded. refresh runs the download on
 * the injected dispatcher, with the updating LiveData set to true for the duration, and hands
 * success to EventProcessor, which writes lastEventId and lastUpdateTime for the next check.
 * applyEvent saves an event, spreads its configuration, navigation, translations and theme, then
 * broadcasts an intent whose action string is rebuilt at run time.
 */
package o

import android.content.Intent
import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.lifecycle.LiveData
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.contentupdates.ContentUpdateManager
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.EventTheme
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import java.lang.reflect.Method
import java.util.UUID

class ConnectivityMonitor private constructor(
    private val eventStore: EventStore,
    private val eventConfiguration: EventConfiguration,
    private val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
    internal val contentUpdateManager: ContentUpdateManager
) {

    /**
     * The only public way to build a monitor: it takes every dependency from ServiceLocator and
     * runs refresh work on Dispatchers.Main, while the private constructor lets these be supplied
     * directly.
     */
    constructor() : this(
        ServiceLocator.eventStore(),
        ServiceLocator.eventConfiguration,
        ServiceLocator.applicationScope,
        Dispatchers.Main,
        ServiceLocator.contentUpdateManager()
    )

    /**
     * Holds the pending timer so cancelScheduledRefresh can stop it; each scheduleRefresh call
     * replaces the reference without cancelling an earlier job.
     */
    private var delayJob: Job? = null
    private var refreshJob: Job? = null
    /**
     * Starts at false; refreshIfNeeded reads it to avoid overlapping loads, and callers observe it
     * read-only through isUpdating.
     */
    private val updating = UpdatableLiveData(false)

    /**
     * Written by EventProcessor after a successful download; null is read as time zero by
     * isRefreshDue, so the first check finds a refresh due.
     */
    var lastUpdateTime: DateTime? = null
        internal set

    /**
     * Compared with the stored event's eid in hasEventChanged; while it is null, any stored event
     * with a non-null eid counts as changed.
     */
    internal var lastEventId: String? = null

    /**
     * Fires once: after the configured delay it calls refreshIfNeeded(false) and does not
     * reschedule itself, so repeated checks need further calls.
     */
    private fun scheduleRefresh(z: Boolean) {
        delayJob = scope.launch {
            val delayTime = eventConfiguration.refreshDelayMillis()
            delay(delayTime)

            refreshIfNeeded(false)
        }
    }

    /**
     * Only an explicit false in updating lets a refresh start, so a load already in flight blocks
     * new ones; z is passed through to the download as its timeline flag.
     */
    fun refreshIfNeeded(z: Boolean) {
        if (updating.value == false) {
            if (isRefreshDue() || hasEventChanged()) {
                refresh(z)
            }
        }
    }

    /**
     * Returns false when no event is stored, so refreshIfNeeded then depends on the interval check
     * alone.
     */
    private fun hasEventChanged(): Boolean {
        eventStore.event?.run {
            return eid != lastEventId
        }
        return false
    }

    /**
     * Due once the last update plus the interval lies in the past, e.g. interval 300 s and last
     * update at 1,000,000 ms gives due when now exceeds 1,300,000 ms.
     */
    fun isRefreshDue(): Boolean {
        return ((lastUpdateTime?.millis ?: 0L) +
                eventConfiguration.refreshIntervalSeconds() * 1000
                < DateTime.now().millis)
    }

    /**
     * Does nothing when no event is stored; otherwise the launched job is kept in refreshJob so
     * cancelRefresh can stop it.
     */
    private fun refresh(z: Boolean) {
        if (eventStore.event != null) {
            refreshJob = scope.launch(dispatcher) {
                // Set before any work so that refreshIfNeeded calls arriving during the download
                // are skipped.
                updating.update(true)

                // Looks up a feature-settings entry under a key rebuilt at run time; sharingId
                // falls back to an empty value when the entry is missing or the value is not a
                // String.
                val settings = MainApplication.getInstance().featureSettings()[
                    decodeSettingsKey(1 - (Process.myTid() shr 22), charArrayOf()).intern()
                ]
                val sharingId = (settings?.get("") as? String) ?: ""

                // Re-reads the stored event inside the coroutine; the non-null assertion throws if
                // the event was cleared after the check in refresh.
                val event = eventStore.event!!
                // Errors go to ErrorLogFunction and success to EventProcessor, which receives the
                // sharingId captured above for its later comparison.
                EventDownloader().download(
                    event.eid,
                    event.pid,
                    event.actCode,
                    timeline = z,
                    offline = true,
                    onError = ErrorLogFunction,
                    onSuccess = EventProcessor(this@ConnectivityMonitor, sharingId)
                )

                // Reached only if download returns normally; an exception thrown from it skips
                // this line and updating stays true.
                updating.update(false)
            }
        }
    }

    /**
     * Order matters: the event is saved first, configuration, navigation, translations and theme
     * follow, and the broadcast comes last, so listeners see everything already updated.
     */
    suspend fun applyEvent(event: PrireRoEvent) {
        eventStore.saveEvent(event)

        PlanPrice.getInstance().let {
            it.analyticsEndpoint = event.analyticsEndpoint
            // A new random session id is assigned each time an event is applied.
            it.sessionId = UUID.randomUUID().toString()
        }

        eventConfiguration.update(
            event.dynamicExtensions,
            event.config,
            event.metadata
        )

        MainApplication.getInstance().updateAllNavs(event.allNavs)

        // The theme is converted to a JsonNode once and the same tree feeds EventTheme and the
        // contrast-mode helper.
        ObjectMapperFactory.getMapper().valueToTree<JsonNode>(event.theme).let {
            ServiceLocator.translationManager().update(event.i18n)

            ThemeHelper.getInstance().eventTheme = EventTheme(it, false)

            // Themer is reset before the new theme is applied, and the navigation bar is read from
            // the current theme config only after eventTheme has been replaced.
            Themer.reset()
            ServiceLocator.contrastModeHelper().applyTheme(it)
            Themer.applyNavigationBar(ThemeHelper.getInstance().currentThemeConfig().default.path("navigation_bar"))
        }

        val action = decodeAction((ViewConfiguration.getEdgeSlop() shr 16) + 1399, charArrayOf()).intern()
        LocalBroadcaster.getInstance(MainApplication.getInstance())
            .sendBroadcast(Intent(action))
    }

    fun cancelScheduledRefresh() {
        delayJob?.cancel()
    }

    fun cancelRefresh() {
        refreshJob?.cancel()
    }

    fun isUpdating(): LiveData<Boolean> = updating

    companion object {
        private const val STREAM_KEY = 3057001997292793342L
        private const val SETTINGS_KEY = 4533303682532088069L
        private val METHOD_NAME_TABLE = byteArrayOf()
        private val SETTINGS_METHOD_NAME_TABLE = byteArrayOf()

        /**
         * Logs, then sends an intent with a run-time-built action through the ServiceLocator
         * broadcaster; EventProcessor calls this when its navigation value differs from sharingId.
         */
        @JvmStatic
        fun sendUpdateBroadcast() {
            AppLogger.debug("send update")
            val broadcaster = ServiceLocator.localBroadcaster()
            val action = decodeAction(KeyEvent.getModifierMetaStateMask().toByte() + 53832, charArrayOf()).intern()
            broadcaster.sendBroadcast(Intent(action))
        }

        @JvmStatic
        fun startRefreshTimer(monitor: ConnectivityMonitor) {
            monitor.scheduleRefresh(false)
        }

        // Decodes a protected string through a key stream whose steps are looked up reflectively.
        private fun decodeAction(key: Int, encoded: CharArray): String {
            // The state carries the key and the loop index and is handed to the reflective
            // helpers; neither loop increments index itself, so each pass ends only because the
            // second helper advances it.
            val state = KeyStreamState()
            state.key = key
            val length = encoded.size
            val decoded = LongArray(length)
            state.index = 0
            while (state.index < encoded.size) {
                val position = state.index
                val value = try {
                    // Looked-up methods are cached in ReflectionCache.methods under fixed ids, so
                    // class loading and getMethod run only when the cache lacks the entry.
                    var method = ReflectionCache.methods[-1960345324]
                    if (method == null) {
                        val maxVolume = AudioTrack.getMaxVolume()
                        val cls = ReflectionCache.loadClass(
                            (10091 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar(),
                            TextUtils.indexOf("", "") + 4,
                            1528 - Color.alpha(0)
                        ) as Class<*>
                        method = cls.getMethod(
                            decodeMethodName(-1, 0, 0),
                            Int::class.javaPrimitiveType, Any::class.java, Any::class.java
                        )
                        ReflectionCache.methods[-1960345324] = method
                    }
                    (method as Method).invoke(null, encoded[position].code, state, state) as Long
                } catch (e: Throwable) {
                    // Unwraps the reflective wrapper so callers see the helper's own exception
                    // when it has a cause.
                    throw e.cause ?: e
                }
                // Each raw value from the first helper is XORed with a mask built from two
                // constants before being stored.
                decoded[position] = value xor (STREAM_KEY xor 0xf45052b8d9f3942buL.toLong())
                try {
                    // Uses the same cache id as the second loop, so whichever loop reaches it
                    // first fills the entry for the other.
                    var method = ReflectionCache.methods[388488877]
                    if (method == null) {
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        val classKey = (37137 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)).toChar()
                        val classSize = Color.alpha(0) + 29
                        val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val cls = ReflectionCache.loadClass(
                            classKey,
                            classSize,
                            1464 - (if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1)
                        ) as Class<*>
                        method = cls.getMethod(decodeMethodName(-1, 0, 1), Any::class.java, Any::class.java)
                        ReflectionCache.methods[388488877] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Second pass, with index reset to zero, narrows each decoded long to a char; it again
            // relies on the helper to advance the index.
            val result = CharArray(length)
            state.index = 0
            while (state.index < encoded.size) {
                result[state.index] = decoded[state.index].toInt().toChar()
                try {
                    var method = ReflectionCache.methods[388488877]
                    if (method == null) {
                        val classKey = (View.combineMeasuredStates(0, 0) + 37136).toChar()
                        val classSize = 29 - KeyEvent.getDeadChar(0, 0)
                        val minVolume = AudioTrack.getMinVolume()
                        val cls = ReflectionCache.loadClass(
                            classKey,
                            classSize,
                            1464 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
                        ) as Class<*>
                        method = cls.getMethod(decodeMethodName(-1, 0, 1), Any::class.java, Any::class.java)
                        ReflectionCache.methods[388488877] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            return String(result)
        }

        /**
         * Builds bytes where the first comes from the seed and each later one adds the next table
         * entry to the previous value, read as ISO-8859-1; length depends on count.
         */
        private fun decodeMethodName(offset: Int, count: Int, seed: Int): String {
            var position = offset + 4
            var value = seed + 110
            val length = 1 - count * 4
            val table = METHOD_NAME_TABLE
            val bytes = ByteArray(length)
            var index = 0
            while (true) {
                val next = index + 1
                bytes[index] = value.toByte()
                position++
                if (next == length) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value += table[position]
                index = next
            }
        }

        // Decodes a protected settings key; the first four chars of the expanded array are the seed.
        private fun decodeSettingsKey(key: Int, encoded: CharArray): String {
            // The expanded array holds four seed chars followed by the data, which is why the loop
            // starts at position 4.
            val state = XorStreamState()
            val chars = XorStreamState.expand(SETTINGS_KEY xor 0x15752a429649fb8eL, encoded, key)
            state.position = 4
            while (state.position < chars.size) {
                // keyIndex is the position within the data part, passed to the helper together
                // with SETTINGS_KEY.
                state.keyIndex = state.position - 4
                val position = state.position
                // Each data char is XORed with one of the four seed chars, chosen by position % 4,
                // before the helper turns it into the output char in place.
                val mixed = (chars[state.position].code xor chars[state.position % 4].code).toLong()
                val keyIndex = state.keyIndex.toLong()
                val streamKey = SETTINGS_KEY
                chars[position] = try {
                    var method = ReflectionCache.methods[1467331912]
                    if (method == null) {
                        val cls = ReflectionCache.loadClass(
                            (55389 - (Process.myTid() shr 22)).toChar(),
                            4 - View.MeasureSpec.getSize(0),
                            1710 - TextUtils.indexOf("", '0')
                        ) as Class<*>
                        method = cls.getMethod(
                            decodeSettingsMethodName(0, 1, 0),
                            Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType
                        )
                        ReflectionCache.methods[1467331912] = method
                    }
                    (method as Method).invoke(null, mixed, keyIndex, streamKey) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // This helper receives the state and must advance state.position, since the loop
                // does not advance it.
                try {
                    var method = ReflectionCache.methods[-298861808]
                    if (method == null) {
                        val classKey = (60470 - TextUtils.lastIndexOf("", '0', 0)).toChar()
                        val classSize = 26 - TextUtils.indexOf("", "", 0, 0)
                        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                        val cls = ReflectionCache.loadClass(
                            classKey,
                            classSize,
                            1430 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1)
                        ) as Class<*>
                        method = cls.getMethod(decodeSettingsMethodName(0, 0, 0), Any::class.java, Any::class.java)
                        ReflectionCache.methods[-298861808] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Drops the four seed chars so only the decoded data is returned.
            return String(chars, 4, chars.size - 4)
        }

        /**
         * Builds bytes where the first comes from offset and each later one subtracts the next
         * table entry from the previous value, read as ISO-8859-1; length depends on count.
         */
        private fun decodeSettingsMethodName(count: Int, offset: Int, seed: Int): String {
            var value = 73 - offset * 5
            val length = count * 2
            val table = SETTINGS_METHOD_NAME_TABLE
            var position = 3 - seed * 2
            val bytes = ByteArray(1 - length)
            val last = 0 - length
            var index = 0
            while (true) {
                bytes[index] = value.toByte()
                val next = index + 1
                if (index == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                position++
                value += -table[position]
                index = next
            }
        }
    }
}
