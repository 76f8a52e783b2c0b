package common

import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.domain.db.dto.DBPendingAnalyticsEvents

class PendingAnalyticsEventsDatabaseStore(private val database: PrireRoDB) : PendingAnalyticsEventsStore {

    /** Appends the event to the events already stored under the key and saves the whole list. */
    override suspend fun addEvent(key: String, event: Map<String, Any>) {
        // A key with no stored row yields an empty list, so the first event starts a new list.
        val events = getEvents(key).toMutableList()
        events.add(event)
        // The whole list is written again on every add.
        database.dao().insertDBPendingAnalyticsEvents(DBPendingAnalyticsEvents(key, events))
    }

    override suspend fun getEvents(key: String): List<Map<String, Any>> {
        // A missing row reads as no events rather than null.
        return database.dao().getAnalyticsEventsFor(key)?.events ?: emptyList()
    }

    override suspend fun clearEvents(key: String) {
        database.dao().deleteDBPendingAnalyticsEventsFor(key)
    }
}
