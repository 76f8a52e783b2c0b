/*
 * Does the same list-of-maps parsing as ParsedJsonFlow, but through ResponseJsonParser, which uses
 * the ObjectMapperFactory mapper instead of JsonProvider's.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ResponseJsonFlow(private val flow: Flow<String>,
                                private val reference: TypeReference<List<Map<String, Any>>>) : Flow<List<Map<String, Any>>> {

    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) {
        // Each collect call wraps the downstream collector afresh.
        flow.collect(ResponseJsonParser(collector, reference))
    }
}
