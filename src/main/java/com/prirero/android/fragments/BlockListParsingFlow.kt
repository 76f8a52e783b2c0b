/*
 * Turns a flow of JSON strings into a flow of block lists, parsing each string with
 * BlockListFlowCollector as it arrives.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BlockListParsingFlow(
    private val flow: Flow<String>,
    private val typeReference: TypeReference<List<BlockInfo<*, *>>>,
) : Flow<List<BlockInfo<*, *>>> {
    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        // Nothing runs until collect is called, and each call collects the source again.
        flow.collect(BlockListFlowCollector(collector, typeReference))
    }
}
