/*
 * Adapts a flow of JSON strings into a flow of block info lists, decoding each string with the
 * supplied type reference.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BlockInfoListFlow(
    private val flow: Flow<String>,
    private val reference: TypeReference<List<BlockInfo<*, *>>>
): Flow<List<BlockInfo<*, *>>> {
    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        // Nothing is parsed until collection starts, and each upstream string is decoded just
        // before the downstream collector receives it.
        flow.collect(JsonParsingCollector(collector, reference))
    }
}
