/*
 * Builds a CalendarInfo flow for a POST endpoint from a network request and the stored database
 * response. The request runs first. Its result and the cache flag then choose among a live flow
 * over the stored row, one parse of the fresh answer, or a single read of the stored row.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import core.EventRepository
fun EventRepository.loadCalendar(endpoint: String, body: Map<String, Any?>, typeRef: TypeReference<CalendarInfo>, headers: Map<String, String>, cache: Boolean): Flow<CalendarInfo> {
    return flow {
        // A failed request yields no result; the stored response is used instead
        val result: String? = runCatching { request("POST", endpoint, body, headers, cache) }
            .onFailure { if (it is CancellationException) throw it }
            .getOrNull()
        // Caching with a successful request follows the stored row as a live flow; without caching
        // the answer itself is emitted; a failed request reads the row once.
        if (cache && result != null) {
            val appEid = event?.appEIDPID ?: ""
            val cachedTypeRef = object : TypeReference<CalendarInfo>() {}
            // Rows are keyed by endpoint, the body map's hashCode and the event id, so equal body
            // maps reach the same row.
            val responseJsonFlow = database.dao().getResponseFlow(endpoint, body.hashCode(), appEid)
                .distinctUntilChanged()
                .map { it?.responseJson }
                .filterNotNull()
            // CalendarJsonCollector parses each distinct stored JSON string, and flowOn moves that
            // work onto the dispatcher.
            val calendarFlow = flow { responseJsonFlow.collect(CalendarJsonCollector(this, cachedTypeRef)) }
            emitAll(calendarFlow.flowOn(dispatcher))
        } else {
            if (result != null) {
                // The fresh answer passes through cachedPart before parsing, and return@flow skips
                // the stored-row fallback.
                emit(EventRepository.objectMapper().readValue(cachedPart("POST", result), typeRef))
                return@flow
            }
            val appEid = event?.appEIDPID ?: ""
            val response = database.dao().getResponse(endpoint, body.hashCode(), appEid)
            // If the request failed and no row is stored, the flow completes without emitting.
            if (response != null) {
                emit(EventRepository.objectMapper().readValue(response.responseJson, typeRef))
            }
        }
    }
}
