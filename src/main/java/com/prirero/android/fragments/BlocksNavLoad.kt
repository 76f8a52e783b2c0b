/*
 * Turns a POST request into a flow of typed values, choosing one of three sources. If caching is
 * on and the request succeeds, it watches the database row stored for this path, body hash and
 * event id and emits each changed row. If caching is off and the request succeeds, it emits the
 * decoded answer once. If the request fails, it emits the previously stored row if there is one,
 * and otherwise completes empty.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import core.ApiClient
import core.EventRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

inline fun <reified T : Any> blocksNavLoad(
    useCache: Boolean,
    source: ApiClient,
    path: String,
    body: Map<String, Any?>,
    typeRef: TypeReference<T>,
    headers: Map<String, String>
): Flow<T> = flow {
    // runCatching turns any exception from request into null, so a network failure falls through
    // to the stored-row branch instead of ending the flow with an error.
    val response =
        runCatching { source.request("POST", path, body, headers, useCache) }.getOrNull()
    // The cache is watched live only after a successful cached request. Otherwise at most one
    // value is emitted: the answer itself without caching, else the stored one.
    if(useCache && response != null) {
        // prireRoEvent is lateinit: an unset event means an empty id
        val events = try {
            source.prireRoEvent.appEIDPID
        } catch (e: UninitializedPropertyAccessException) {
            ""
        }
        // Because the function is inline with a reified T, this anonymous subclass records the
        // concrete T. The typeRef argument is not used in this branch.
        val responseTypeRef: TypeReference<T> =
            object : TypeReference<T>() {}
        // Null rows and rows with null JSON are skipped, and equal consecutive rows are dropped.
        // flowOn moves the query and decoding onto source.context.
        source.database.dao().getResponseFlow(path, body.hashCode(), events)
            .distinctUntilChanged()
            .mapNotNull { it?.responseJson }
            .map { ApiClient.objectMapper.readValue(it, responseTypeRef) }
            .flowOn(source.context)
            .let { emitAll(it) }
    } else if (response != null) {
        emit(ApiClient.objectMapper.readValue(EventRepository.cachedPart("POST", response), typeRef))
    } else {
        source.run {
            val prireRoId = try {
                prireRoEvent.appEIDPID
            } catch (e: UninitializedPropertyAccessException) {
                ""
            }
            // This key has to match the one used for the live query: path, body.hashCode() and
            // event id. Two bodies with equal hashes share one row.
            val hashCode = body.hashCode()
            source.database.dao()
                .getResponse(path, hashCode, prireRoId)?.let {
                    emit(ApiClient.objectMapper.readValue(it.responseJson, typeRef))
                }
        }
    }
}
