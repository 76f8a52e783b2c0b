/*
 * Cold flow that maps each upstream JSON string to a parsed list of maps, using the supplied type
 * token.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResponseMapFlow(
    private val flow: Flow<String>,
    private val reference: TypeReference<List<Map<String, Any>>>
) : Flow<List<Map<String, Any>>> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) {
        // Parsing happens once per emission inside ResponseMapCollector, in the context where the
        // upstream values are collected.
        flow.collect(ResponseMapCollector(collector, reference))
    }
}
