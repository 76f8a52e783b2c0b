/*
 * Performs a GET through the client, parses the body into the requested type and emits that one
 * value.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import core.ApiClient
import kotlinx.coroutines.flow.FlowCollector

suspend fun <T> FlowCollector<T>.getJsonLoader(
    client: ApiClient,
    url: String,
    headers: Map<String, String>,
    startCacheResponse: Boolean,
    type: TypeReference<T>
) {
    // No try here, so request or parse failures propagate to the collector.
    val response = client
        .request("GET", url, headers = headers, startCacheResponse = startCacheResponse)
    val value = ApiClient.objectMapper().readValue<T>(response, type)
    // send data to subscriber and exit
    this.emit(value)
}
