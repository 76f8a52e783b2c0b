/*
 * Wraps a flow of JSON strings so that, when collected, each string is decoded into a list of maps
 * and delivered to the caller's collector.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class JsonParsingFlow(
    private val flow: Flow<String>,
    private val typeReference: TypeReference<List<Map<String, Any?>>>
): Flow<List<Map<String, Any?>>> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any?>>>) {
        flow.collect(JsonParsingCollector(collector, typeReference))
    }
}
