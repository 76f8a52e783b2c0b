/*
 * Adapts a flow of JSON strings into a flow of block lists, decoding each string as it arrives.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class BlockListFlow(
    private val flow: Flow<String>,
    private val typeReference: TypeReference<List<@JvmSuppressWildcards BlockInfo<*, *>>>
) : Flow<List<BlockInfo<*, *>>> {
    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        // Each collect subscribes upstream anew, and a decode failure is thrown out of collect.
        flow.collect(JsonDecodingCollector(collector, typeReference))
    }
}
