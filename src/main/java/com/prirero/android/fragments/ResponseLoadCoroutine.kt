/*
 * Loads a POST response as a list of string-keyed maps into a collector. It combines a network
 * request with stored copies in the local database. A request failure is swallowed as null. With
 * caching on and a successful request, it streams the stored row. Otherwise it emits the parsed
 * live answer, or else a single stored read.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

import core.ApiClient
import core.EventRepository

class ResponseLoadCoroutine<M : Map<String, Any?>>(
    val useCache: Boolean,
    val repository: ApiClient,
    val effectType: String,
    val query: M,
    private val typeReference: TypeReference<List<Map<String, Any>>>,
    private val extra: M
) {
    /**
     * This is an extension on the collector, so callers need a collector receiver, for example
     * inside a flow builder.
     */
    suspend fun FlowCollector<List<Map<String, Any>>>.load() {
        val response = runCatching {
            repository.request("POST", effectType, query, extra, useCache)
        }.getOrNull()

        // The event is set late; until then cached responses are keyed by an empty id.
        val appEIDPID = try {
            repository.event.appEIDPID
        } catch (e: UninitializedPropertyAccessException) {
            ""
        }

        // Instead of parsing the live answer, this path observes the stored row and emits again
        // for each distinct change. emitAll keeps collecting until the database flow ends.
        if (useCache && response != null) {
            emitAll(repository.database
                .dao()
                .getResponseFlow(effectType, query.hashCode(), appEIDPID)
                .distinctUntilChanged()
                .let { CachedResponseStringFlow(it) }
                .let { ParsedResponseFlow(it, ResponseListTypeReference()) }
                .flowOn(repository.dispatcher))
        } else {
            // Without caching the answer itself is emitted.
            if (response != null) {
                emit(ApiClient.objectMapper().readValue(EventRepository.cachedPart("POST", response), typeReference))
                return
            }
            // This branch is reached only after the request failed. With no stored row, nothing is
            // emitted.
            val cached = repository.database
                .dao()
                .getResponse(effectType, query.hashCode(), appEIDPID) ?: return
            val parsed: List<Map<String, Any>> = cached
                .run { ApiClient.objectMapper().readValue(responseJson, typeReference) }
            emit(parsed)
        }
    }
}
