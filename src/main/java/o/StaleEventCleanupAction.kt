/*
 * Scans the events loaded from the API and calls registerEvent for each one whose eid is a value
 * in the pending preferences, so each launches its own registration.
 */
package o

import com.prirero.android.domain.data.model.PrireRoEvent

// Registers again the stored events whose eid is still pending
class StaleEventCleanupAction {
    suspend operator fun invoke() {
        // A null result from all counts as no pending entries.
        val pendingEvents: Map<String, Any?> = PushTokenRegistrar.prefs().pendingPrefs.all ?: HashMap<String, Any?>()
        val events: List<PrireRoEvent> = AppGlobals.api().loadEvents()
        val matches = events.filter { pendingEvents.containsValue(it.eid) }
        for (event in matches) {
            PushTokenRegistrar.registerEvent(event)
        }
    }
}
