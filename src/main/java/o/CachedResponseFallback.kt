package o

import core.ApiClient
import o.DecodingFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

/**
 * Emits exactly once. If no cached row has JSON for this endpoint and id, null is emitted as T.
 */
suspend fun <T> FlowCollector<T>.emitCachedResponse(
    apiRepository: ApiClient,
    endpoint: String
) {
    // prireRoEvent is lateinit; an unset event means an empty id
    val userEid = try {
        apiRepository.prireRoEvent.appEIDPID
    } catch (e: UninitializedPropertyAccessException) {
        ""
    }
    // firstOrNull stops collecting after the first decoded map, so the database flow is not
    // observed further.
    val reference = ResponseMapTypeReference()

    // First cached response for the endpoint, decoded to a map, or null
    @Suppress("UNCHECKED_CAST")
    val first = apiRepository.database.dao().getResponseFlow(endpoint, 0, userEid)
        .distinctUntilChanged()
        .let { CachedResponseFlow(it) }
        .let { DecodingFlow(it, reference) }
        .flowOn(apiRepository.context)
        .firstOrNull() as T

    emit(first)
}
