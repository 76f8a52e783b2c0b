package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

import core.EventRepository
suspend fun EventRepository.loadResponse(
    useCache: Boolean,
    url: String,
    data: Map<String, Any>,
    headers: Map<String, Any>,
    typeReference: TypeReference<List<Map<String, Any?>>>,
    collector: FlowCollector<List<Map<String, Any?>>?>
) {
    // try the API first; with caching on and a response, follow the cached response; with caching off emit the
    // response itself; after a failed request emit the stored one once
    val stringResponse = kotlin.runCatching {
        request(
            "POST",
            url,
            data,
            headers,
            useCache
        )
    }.getOrNull()
    if (!useCache || stringResponse == null) {
        if (stringResponse != null) {
            collector.emit(EventRepository.objectMapper().readValue(cachedPart("POST", stringResponse), typeReference))
            return
        }
        // The stored row is keyed by url, data.hashCode() and the event id. If there is no row,
        // nothing is emitted.
        val stored =
            database.dao()
                .getResponse(
                    url,
                    data.hashCode(),
                    // event is lateinit; an unset event falls back to an empty id
                    try {
                        currentEvent.appEIDPID
                    } catch (e: UninitializedPropertyAccessException) {
                        ""
                    }
                )
                ?: return
        val responseMap: List<Map<String, Any?>> = EventRepository.objectMapper()
            .readValue(stored.responseJson, typeReference)
        collector.emit(responseMap)
        return
    }
    database.dao()
        .getResponseFlow(
            url,
            data.hashCode(),
            // event is lateinit; an unset event falls back to an empty id
            try {
                currentEvent.appEIDPID
            } catch (e: UninitializedPropertyAccessException) {
                ""
            }
        )
        .distinctUntilChanged()
        .let { ResponseStringFlow(it) }
        .let { ParsedResponseFlow(it, ResponseListTypeReference()) }
        .flowOn(dispatcher)
        .let { collector.emitAll(it) }
}
