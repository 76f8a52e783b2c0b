package app

import com.prirero.android.domain.data.model.PrireRoEvent
import core.EventRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/** The open event, as the live stream screen reads it. */
class EventProvider {
    val event: PrireRoEvent get() = EventRepository.currentEvent

    fun isEventInitialized(): Boolean = EventRepository.isEventInitialized

    /** The ids that stand for the viewer in the event (appEIDPID is "<eid>-<pid>"). */
    fun observeIds(appEIDPID: String): Flow<List<String>> =
        flowOf(listOfNotNull(appEIDPID.substringAfterLast('-').takeIf { it.isNotEmpty() }, event.anonymizedPid.takeIf { it.isNotEmpty() }))

    /** Live stream features stay on unless the event's manifest turns "live_stream" "enabled" off. */
    fun isFeatureEnabled(): Boolean =
        isEventInitialized() && (event.manifest["live_stream"] as? Map<*, *>)?.get("enabled") != false
}
