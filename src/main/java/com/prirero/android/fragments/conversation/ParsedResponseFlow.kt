/*
 * Turns a flow of JSON strings into a flow of parsed lists of maps. Each collect wraps the
 * downstream collector in a JsonParsingCollector, so every string is parsed as it arrives.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ParsedResponseFlow(
    private val flow: Flow<String?>,
    private val typeReference: TypeReference<List<Map<String, Any?>>?>
) : Flow<List<Map<String, Any?>>?> {

    override suspend fun collect(collector: FlowCollector<List<Map<String, Any?>>?>) =
        flow.collect(JsonParsingCollector<List<Map<String, Any?>>?>(collector, typeReference))
}
