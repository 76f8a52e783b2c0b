/*
 * Reads the stored response for a key once and emits it to a collector as a parsed block info
 * list, or null. The database response flow drops consecutive duplicates, becomes a flow of JSON
 * strings, is decoded on the client's dispatcher, and only its first value is taken.
 */
package com.prirero.android.fragments

import core.ApiClient
import com.prirero.android.models.block.BlockInfo
import common.ResponseJsonFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

class BlockInfoLoader(
    private val time: ApiClient,
    private val key: String
) {
    suspend operator fun invoke(
        collector: FlowCollector<List<BlockInfo<*, *>>?>,
        e: Throwable
    ) {
        // An event that was never set falls back to an empty id
        val prireRoEvent = try {
            // Catching the exception lets loading continue when this property was never assigned.
            time.prireRoEvent.appEIDPID
        } catch (uninitialized: UninitializedPropertyAccessException) {
            ""
        }
        val reference = BlockInfoListTypeReference()
        val flow = time.database.dao().getResponseFlow(key, 0, prireRoEvent)
            .distinctUntilChanged()
        val stringFlow = ResponseJsonFlow(flow)
        val blockInfoFlow = BlockInfoListFlow(stringFlow, reference)
            .flowOn(time.dispatcher)
        // firstOrNull stops collecting after the first list and yields null if the flow completes
        // empty; parse errors propagate to the caller.
        collector.emit(blockInfoFlow.firstOrNull())
    }
}
