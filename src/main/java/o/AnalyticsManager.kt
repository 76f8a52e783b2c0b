/*
 * Keeps one shared analytics manager that forwards events to trackers. Events of the app's own
 * PrireRoAnalyticsEvent type go straight to the internal tracker. Other events are dropped when
 * the current session user sets do_not_track; otherwise each tracker in trackers receives them.
 * The companion's validity check and its aliases reject null events and events with empty names,
 * logging the reason.
 */
package o

import android.content.Context

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.utils.analytics.events.Event
import com.prirero.android.utils.analytics.events.PendingEvent
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import common.Logger
import common.ServiceLocator
import o.EventTracker
open class AnalyticsManager private constructor() {
    @JvmField
    var pendingEvent: PendingEvent? = null
    private var initialized = false
    /**
     * The tracker is fetched when the singleton is built, so ServiceLocator must be ready before
     * the first getInstance call.
     */
    private var internalTracker: EventTracker = ServiceLocator.internalTracker()
    @JvmField
    var trackers: ArrayList<AnalyticsTracker> = ArrayList()
    @JvmField
    var label: String? = null
    @JvmField
    var secondaryLabel: String? = null

    /**
     * Only a non-null context marks the manager initialized and returns true; null changes nothing
     * and returns false.
     */
    fun initialize(context: Context?): Boolean {
        if (context != null) {
            this.initialized = true
            return this.initialized
        }
        return false
    }

    fun currentLabel(): String? {
        return this.label
    }

    /**
     * The JVM creates instance on first access to Holder, so the singleton is built lazily and
     * only once.
     */
    private object Holder {
        val instance = AnalyticsManager()
    }

    companion object {
        @JvmStatic
        fun getInstance(): AnalyticsManager {
            return Holder.instance
        }

        /** Whether the event may be tracked: the name NavFrg calls isValid by. */
        @JvmStatic
        fun shouldTrack(event: Event?): Boolean = isValid(event)

        /** The names the player screens call getInstance and isValid by. */
        @JvmStatic
        fun get(): AnalyticsManager = getInstance()

        @JvmStatic
        fun shouldSend(event: Event?): Boolean = isValid(event)

        @JvmStatic
        fun isTrackable(event: Event?): Boolean = isValid(event)

        /**
         * For example, an event whose name is "" logs the empty-name message and returns false.
         */
        @JvmStatic
        fun isValid(event: Event?): Boolean {
            return when {
                event == null -> {
                    Logger.log("AnalyticEvent is NULL")
                    false
                }
                event.getEventName().isEmpty() -> {
                    Logger.log("AnalyticEvent Name is empty")
                    false
                }
                else -> {
                    true
                }
            }
        }
    }

    fun capture(event: Event) = track(event)

    fun track(event: Event) {
        // Internal events skip both the do-not-track check and the external trackers.
        if (event is PrireRoAnalyticsEvent) {
            internalTracker.track(event)
            return
        }
        // A session whose event was never set throws here; that counts as no event, so tracking
        // goes ahead.
        val currentEvent: PrireRoEvent? = try {
            ServiceLocator.eventSession().event
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        // Users who opted out of tracking are not reported to the trackers
        val doNotTrack = currentEvent?.let { it.user["do_not_track"] as Boolean? }
        // A missing flag or false lets the event through; only an explicit true stops it.
        doNotTrack?.let {
            if (it) return
        }
        // Trackers receive the event in list order.
        trackers.forEach {
            it.track(event)
        }
    }
}
