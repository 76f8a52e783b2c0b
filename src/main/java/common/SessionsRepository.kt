package common

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import core.EventRepository
import kotlin.coroutines.cancellation.CancellationException

/**
 * The open event's sessions: its offline agenda, and the sessions data source on its node, which
 * answers a posted page request with {"response": [rows]}.
 */
open class SessionsRepository(private val events: EventRepository = EventRepository) {

    fun isEventInitialized(): Boolean = events.isEventInitialized

    /** The open event; throws when none is open. */
    val event: PrireRoEvent get() = events.currentEvent

    /** The body posted for a page: the rendered params as they are. */
    fun buildRequestPayload(params: Map<String, Any>): Map<String, Any> = params

    suspend fun fetchAllSessions(url: String, payload: Map<String, Any>, headers: Map<String, String>): NetworkResult<Map<String, Any?>> = try {
        val answer = events.request(url, "POST", EventRepository.objectMapper().writeValueAsString(payload), headers)
        @Suppress("UNCHECKED_CAST")
        NetworkResult.Success(EventRepository.objectMapper().readValue(answer, Map::class.java) as Map<String, Any?>)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        NetworkResult.Error(e, (e as? EventRepository.HttpException)?.code)
    }
}

/** Hands out the repositories the agenda pages read through. */
object RepositoryProvider {
    @JvmStatic
    fun getSessionsRepository(): SessionsRepository = SessionsRepository()
}
