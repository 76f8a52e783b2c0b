/*
 * A cold flow: each collect starts a new collection of source and turns every string into a list
 * of maps through a fresh NavItemDecoder.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NavItemFlow(
    private val source: Flow<String>,
    private val reference: TypeReference<List<Map<String, Any?>>>
) : Flow<List<Map<String, Any?>>?> {

    override suspend fun collect(
        collector: FlowCollector<List<Map<String, Any?>>?>
    ) {
        source.collect(NavItemDecoder(collector, reference))
    }
}
