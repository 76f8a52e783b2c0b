/*
 * POSTs a block-list request and emits the result, read through the given type reference. A
 * successful load-all request switches to streaming every change of the cached database row. A
 * successful single request emits the parsed cached part of the answer. A failed request falls
 * back to the stored row, if one exists.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import core.ApiClient
import core.EventRepository

internal suspend fun FlowCollector<Any?>.loadBlockList(
    api: ApiClient,
    isLoadAll: Boolean,
    url: String,
    params: Map<String, String?>,
    headers: Map<String, String?>,
    typeReference: TypeReference<*>,
) {
    // Any exception from the request becomes null here, so request failures never reach the
    // collector.
    val response: String? = kotlin.runCatching {
        api.request(
            requestMethod = "POST",
            url = url,
            params = params,
            headers = headers,
            allEntries = isLoadAll
        )
    }.getOrNull()

    // Only a successful load-all request switches to watching the database. Otherwise the answer
    // itself is emitted, or, after a failed request, the cached entry is read once.
    if (isLoadAll && response != null) {
        val flow = api
            .database.dao()
            .getResponseFlow(
                url,
                params.hashCode(),
                api.appEidPidOrEmpty(),
            )
            .distinctUntilChanged()
            .mapNotNull { it?.responseJson }
            .map { ApiClient.objectMapper().readValue(it, typeReference) }
            .flowOn(api.dispatcher)

        emitAll(flow)
    } else {
        if (response != null) {
            emit(ApiClient.objectMapper().readValue(EventRepository.cachedPart("POST", response), typeReference))
            return
        }
        val responseEntry = api.database.dao()
            .getResponse(
                url,
                params.hashCode(),
                api.appEidPidOrEmpty()
            ) ?: return

        val data = ApiClient.objectMapper()
            .readValue(responseEntry.responseJson, typeReference)

        emit(data)
    }
}

// Empty while the event has not been set yet.
private fun ApiClient.appEidPidOrEmpty(): String {
    val currentEvent = try {
        event
    } catch (exception: UninitializedPropertyAccessException) {
        return ""
    }
    return currentEvent.appEIDPID
}
