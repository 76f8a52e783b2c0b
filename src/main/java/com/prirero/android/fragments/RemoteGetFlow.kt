/*
 * Sends a GET when the flow is collected and emits the body decoded with typeRef. Request and
 * parse errors go to the collector.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import core.ApiClient
import kotlinx.coroutines.flow.flow

fun remoteGetFlow(
    source: ApiClient,
    path: String,
    headers: Map<String, String>,
    useCache: Boolean,
    typeRef: TypeReference<*>
) = flow {
    val response = source.request("GET", path, headers = headers, useCache = useCache)
    emit(
        ApiClient.objectMapper.readValue(
            response, typeRef
        )
    )
}
