/*
 * Turns a flow of JSON strings into a flow of decoded lists: every collect call runs the upstream
 * again and decodes each string before passing it on.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SessionsNavDecodingFlow(
    private val upstream: Flow<String>,
    private val typeRef: TypeReference<List<Map<String, Any>>>,
) : Flow<List<Map<String, Any>>> {

    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) {
        upstream.collect(SessionsNavDecodingCollector(collector, typeRef))
    }
}
