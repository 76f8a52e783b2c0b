/*
 * Performs a GET for key through request, decodes the returned JSON with the shared objectMapper
 * into reference's type, and emits that value once.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import core.ApiClient
import kotlinx.coroutines.flow.FlowCollector

suspend fun ApiClient.emitNavItems(
    collector: FlowCollector<Any>,
    key: String,
    headers: Map<String, String>?,
    skipReadFromDisk: Boolean,
    reference: TypeReference<Any>
) {
    val navResponseJson = request("GET", key, headers = headers, skipReadFromDisk = skipReadFromDisk)
    // Parse errors are not caught here and reach the caller.
    val navItems = ApiClient.objectMapper.readValue(navResponseJson, reference)
    collector.emit(navItems)
}
