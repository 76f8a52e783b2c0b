package common

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import core.EventRepository

/**
 * Fetches a paged list's pages from the open event's node: [event] is the event whose node the
 * pages come from (none when no event is open).
 */
class EventFetcher(val event: PrireRoEvent? = EventRepository.activeEvent) {

    companion object {
        /** GETs [url] with the event's key; the answer is the decoded JSON, or the error. */
        suspend fun fetch(fetcher: EventFetcher, url: String): NetworkResult<Any?> =
            if (fetcher.event == null) NetworkResult.Error(IllegalStateException("No event is open"))
            else EventRepository.fetchEvents(url)
    }
}
