/*
 * Emits filter categories fetched by POST. When caching is on and the request succeeds, it streams
 * parsed values from the database flow for this endpoint, body and event. Otherwise it emits the
 * fresh response once, or else a stored copy, or nothing.
 */
package com.prirero.android.fragments.agenda

import core.EventRepository
import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

import com.prirero.android.fragments.LoadBlocksFlow
import com.prirero.android.fragments.ParsedResponseFlow
suspend fun FlowCollector<List<FilterCategory>>.emitFilters(
    cache: Boolean,
    remote: EventRepository,
    endpoint: String,
    bodyWithRequiredParams: Map<String, String>,
    typeRef: TypeReference<List<FilterCategory>>,
    additionalHeaders: Map<String, String>?
) {
    // Any failure of the request becomes null here, which leads to the stored fallback below.
    val response = runCatching {
        remote.request(
            "POST",
            endpoint,
            bodyWithRequiredParams,
            additionalHeaders,
            cache
        ) as String
    }.getOrNull()

    // The fresh response is not parsed in this branch.
    if (cache && response != null) {
        // currentEvent is lateinit; while it is not set the id is empty.
        val appEidPid = try {
            remote.currentEvent.appEIDPID
        } catch (e: UninitializedPropertyAccessException) {
            ""
        }
        val reference = object : TypeReference<List<FilterCategory>>() {}
        // The entry is keyed by the body's hashCode, so equal parameter maps find the same entry.
        val flow = remote.database.dao()
            .getResponseFlow(
                endPoint = endpoint,
                paramsHash = bodyWithRequiredParams.hashCode(),
                appEIDPID = appEidPid
            )
            .distinctUntilChanged()

        // emitAll returns only once the database flow completes.
        emitAll(
            ParsedResponseFlow(
                LoadBlocksFlow(flow),
                reference
            ).flowOn(remote.dispatcher)
        )
    } else {
        if (response != null) {
            // The return keeps the stored fallback from emitting a second value.
            emit(EventRepository.mapper().readValue(remote.cachedPart("POST", response), typeRef))
            return
        }
        // Fall back to the last stored response, if any.
        val appEidPid = try {
            remote.currentEvent.appEIDPID
        } catch (e: UninitializedPropertyAccessException) {
            ""
        }

        // Without a stored entry nothing is emitted.
        val stored = remote.database.dao().getResponse(
            endPoint = endpoint,
            paramsHash = bodyWithRequiredParams.hashCode(),
            appEIDPID = appEidPid
        ) ?: return

        val filters =
            EventRepository
                .mapper()
                .readValue(
                    stored.responseJson,
                    typeRef
                )
        emit(filters)
    }
}
