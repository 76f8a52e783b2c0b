/*
 * Turns a flow of JSON strings into a flow of block lists: each collect wraps the downstream
 * collector in a LoadBlocksDecoder, so every string is decoded as it arrives.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class LoadBlocksDecodedFlow(
        private val flow: Flow<String?>,
        private val reference: TypeReference<*>
) : Flow<List<BlockInfo<*, *>>?> {

    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>?>) =
            flow.collect(LoadBlocksDecoder(collector, reference) as FlowCollector<String?>)
}
