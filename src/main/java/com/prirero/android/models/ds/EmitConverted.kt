/*
 * Runs one GET request, decodes its body with the shared JSON mapper into the requested type, and
 * emits it.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

import core.ApiClient
internal suspend fun <T> FlowCollector<T>.emitConverted(time: ApiClient, endpoint: String, headers: Map<String, String>, cache: Boolean, typeRef: TypeReference<T>) {
    // Throws if request returns a non-String.
    val s = time.request("GET", endpoint, null, headers, cache) as String
    val converted = ApiClient.json.mapper().readValue(s, typeRef)
    emit(converted)
}
