package o

import android.content.Context
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.analytics.events.Event
import common.AppContextHolder
import common.AppScopes
import core.EventRepository

/** Takes an event to where it is reported; true once it is on its way. */
interface EventTracker {
    fun track(event: Event): Boolean
}

/** One of the AnalyticsManager's outside trackers. */
interface AnalyticsTracker {
    fun track(event: Event)
}

/** The event the user has open, as the trackers see it. */
interface EventHolder {
    val prireRoEvent: PrireRoEvent?
    val currentEvent: PrireRoEvent? get() = prireRoEvent
}

/** Events kept while the node cannot be reached, by event (appEIDPID), to be sent later. */
interface OfflineEventStore {
    fun save(eid: String, event: Map<String, Any?>)
    fun loadEvents(eid: String): List<Map<String, Any?>>
    fun clear(eid: String)
}

/** Where the open event wants its analytics events: its manifest's "analytics" "event_path". */
class AnalyticsSettings(val eventPath: String?) {
    companion object {
        @JvmStatic
        fun current(): AnalyticsSettings {
            val analytics = EventRepository.event?.manifest?.get("analytics") as? Map<*, *>
            return AnalyticsSettings(analytics?.get("event_path") as? String)
        }
    }
}

/** What the analytics event tracker works with: the open event, the report API, the app's scope, the offline store. */
object AnalyticsDependencies {
    val defaultEventHolder: EventHolder = object : EventHolder {
        override val prireRoEvent: PrireRoEvent? get() = EventRepository.event
    }

    val reportApi: ReportApi = ReportApiProvider.reportApi()

    val applicationScope = AppScopes.applicationScope

    val offlineEventStore: OfflineEventStore = object : OfflineEventStore {
        private val type = object : TypeReference<MutableList<Map<String, Any?>>>() {}

        private fun preferences() = AppContextHolder.context.getSharedPreferences("offline_analytics", Context.MODE_PRIVATE)

        @Synchronized
        override fun save(eid: String, event: Map<String, Any?>) {
            val events = loadEvents(eid).toMutableList().apply { add(event) }
            preferences().edit().putString(eid, ObjectMapperFactory.getObjectMapper().writeValueAsString(events)).apply()
        }

        override fun loadEvents(eid: String): List<Map<String, Any?>> =
            preferences().getString(eid, null)?.let { ObjectMapperFactory.getObjectMapper().readValue(it, type) } ?: emptyList()

        override fun clear(eid: String) {
            preferences().edit().remove(eid).apply()
        }
    }
}
