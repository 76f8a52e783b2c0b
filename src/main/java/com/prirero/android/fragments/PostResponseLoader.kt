/*
 * Sends a POST and emits decoded data by one of three paths. With caching on and a successful
 * request, it streams every distinct change of the stored response. With a successful request
 * otherwise, it emits one value. After a failed request, it emits the stored response if one
 * exists.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import core.ApiClient
import core.EventRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

suspend fun <T> FlowCollector<T>.postResponseLoader(
    client: ApiClient,
    url: String,
    body: Map<String, Any>,
    headers: Map<String, String>,
    type: TypeReference<T>,
    startCacheResponse: Boolean
) {
    // Any failure of the request becomes null, which selects the stored-response fallback below.
    val result = runCatching {
        client.request("POST", url, body, headers, startCacheResponse)
    }.getOrNull()
    // Stored rows are keyed by url, body hash code and event id (empty without an event). Repeated
    // rows are skipped, decoding runs on the client's dispatcher, and emitAll suspends while the
    // stream lasts.
    if (startCacheResponse && result != null) {
        // subscribe for data changes
        client.database
            .dao()
            .getResponseFlow(
                url,
                body.hashCode(),
                client.event?.appEIDPID.orEmpty()
            )
            .distinctUntilChanged()
            .mapNotNull { response ->
                response?.responseJson
            }
            .map { responceJson ->
                ApiClient.objectMapper().readValue<T>(responceJson, type)
            }.flowOn(client.dispatcher)
            .also { flow ->
                this@postResponseLoader.emitAll(flow)
            }
        return
    }
    // Without caching the answer itself is emitted; a failed request falls back to the cached
    // response, if there is one.
    if (result != null) {
        this@postResponseLoader.emit(ApiClient.objectMapper().readValue<T>(EventRepository.cachedPart("POST", result), type))
        return
    }
    // Without a stored row the flow completes with no value emitted.
    client
        .database
        .dao()
        .getResponse(url, body.hashCode(), client.event?.appEIDPID.orEmpty())
        ?.let { response ->
            val value = ApiClient.objectMapper().readValue<T>(response.responseJson, type)
            this@postResponseLoader.emit(value)
        }
}
