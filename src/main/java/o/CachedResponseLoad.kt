/*
 * Sends a POST request and emits the decoded response into a flow, choosing between the server
 * result and a response stored in the local database. When caching is on and the request succeeds,
 * it switches to observing the stored row and keeps emitting. In every other case it emits at most
 * one value. All decoding uses the shared object mapper with the caller's type reference.
 */
package o

import core.ApiClient
import core.EventRepository

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

private suspend fun FlowCollector<Any>.CachedResponseLoad(
    client: ApiClient,
    path: String,
    headers: Map<Any?, Any?>,
    params: Map<Any?, Any?>,
    reference: TypeReference<Any>,
    useCache: Boolean
) {
    // Any request failure becomes null and falls back to a single cache read; without caching the
    // fetched value itself is emitted.
    val fromServer = runCatching {
        client.request("POST", path, headers, params, useCache)
    }.getOrNull()
    if (!useCache || fromServer == null) {
        if (fromServer != null) {
            // The server text is passed through EventRepository.cachedPart with the method name
            // before decoding, so what is emitted is decoded from that call's result rather than
            // from the raw response.
            ApiClient.objectMapper().readValue(EventRepository.cachedPart("POST", fromServer), reference).also { emit(it) }
            return
        }
        val event =
            client.database.dao().getResponse(path, headers.hashCode(), client.prireRoEvent?.appEIDPID ?: "")
        // With no stored row nothing is emitted and the flow completes empty.
        if (event != null) ApiClient.objectMapper().readValue(event.responseJson, reference).also { emit(it) }
    } else {
        // Follow the stored response and emit it again whenever it changes.
        val cached =
            client.database.dao().getResponseFlow(path, headers.hashCode(), client.prireRoEvent?.appEIDPID ?: "")
                .distinctUntilChanged()
        emitAll(
            cached.mapNotNull { it?.responseJson }
                .map { ApiClient.objectMapper().readValue(it, reference) }
                .flowOn(client.context)
        )
    }
}
