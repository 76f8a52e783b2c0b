/*
 * Loads a list of maps for a key and parameter set through a POST on CachingDataLoader, then picks
 * what to emit. A thrown request error is turned into null, which selects the cache fallback. The
 * live branch chains ResponseJsonFlow into ResponseListFlow over the DAO flow, so rows become JSON
 * and then parsed lists.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

import core.EventRepository
import loader.CachingDataLoader

internal class SessionsNavLoad(
    private val useRequest: Boolean,
    private val source: CachingDataLoader,
    private val key: String,
    private val params: Map<String, Any?>,
    private val reference: TypeReference<List<Map<String, Any>>>,
    private val headers: Map<String, Any?>
) {

    suspend fun run(collector: FlowCollector<List<Map<String, Any>>>) {
        val response = runCatching {
            source.request(
                "POST",
                key,
                params,
                headers,
                useRequest
            )
        }.getOrNull()
        // After a successful request, follow the cached response as it changes; without caching
        // emit the response itself; after a failed one emit the cached response once, if there is one.
        if (useRequest && response != null) {
            // emitAll suspends while the database flow stays open, so run returns only when it
            // completes or is cancelled. flowOn moves the reads and parsing onto
            // source.dispatcher.
            collector.emitAll(
                source.database.dao().getResponseFlow(
                    key,
                    params.hashCode(),
                    source.event?.appEIDPID ?: ""
                ).distinctUntilChanged()
                    .let { ResponseListFlow(ResponseJsonFlow(it), ResponseListTypeReference()) }
                    .flowOn(source.dispatcher)
            )
        } else if (response != null) {
            CachingDataLoader.mapper().readValue(EventRepository.cachedPart("POST", response), reference)
                .also { collector.emit(it) }
        } else {
            // Uses the same lookup (key, params.hashCode(), the event's appEIDPID) as the live
            // branch. A missing row ends run without emitting.
            val cached = source.database.dao().getResponse(
                key,
                params.hashCode(),
                source.event?.appEIDPID ?: ""
            ) ?: return
            CachingDataLoader.mapper().readValue(cached.responseJson, reference)
                .also { collector.emit(it) }
        }
    }
}
