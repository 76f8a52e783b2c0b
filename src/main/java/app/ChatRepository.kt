package app

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import core.EventRepository
import kotlin.coroutines.cancellation.CancellationException

/** The open event's conversations: the event and its video call sessions on the node. */
class ChatRepository(private val events: EventRepository = EventRepository) {

    /** The open event; throws when none is open. */
    val event: PrireRoEvent get() = events.currentEvent

    /** The conversation's call session at [url]: {"is_live": .., "session_id": ..}. */
    suspend fun getSession(url: String): NetworkResult<Map<String, Any?>> = try {
        NetworkResult.Success(EventRepository.objectMapper().readValue(events.request(url, "GET", null as String?, emptyMap()), object : TypeReference<Map<String, Any?>>() {}))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        NetworkResult.Error(e, (e as? EventRepository.HttpException)?.code)
    }
}
