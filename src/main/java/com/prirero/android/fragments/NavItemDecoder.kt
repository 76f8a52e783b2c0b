/*
 * Parses each JSON string it receives into a list of maps with the shared objectMapper and passes
 * the result straight on to collector.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import core.ApiClient
import kotlinx.coroutines.flow.FlowCollector

class NavItemDecoder(
    private val collector: FlowCollector<List<Map<String, Any?>>?>,
    private val reference: TypeReference<List<Map<String, Any?>>>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        val readValue = ApiClient.objectMapper
            .readValue(value, reference)
        collector.emit(readValue)
    }
}
