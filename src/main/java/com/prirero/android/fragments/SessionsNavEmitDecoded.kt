/*
 * Sends a GET request with the given params, decodes the response text with typeRef and emits the
 * resulting list exactly once.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import core.ApiClient
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<List<Map<String, Any>>?>.emitSessionsNavDecoded(
    api: ApiClient,
    path: String,
    param: Map<String, Any>,
    offline: Boolean,
    typeRef: TypeReference<List<Map<String, Any>>>,
) {
    // A null or non-String response makes this cast throw.
    val jsonString = api.request("GET", path, params = param, offline = offline) as String
    val list: List<Map<String, Any>> =
        ApiClient.objectMapper().readValue(jsonString, typeRef)
    emit(list)
}
