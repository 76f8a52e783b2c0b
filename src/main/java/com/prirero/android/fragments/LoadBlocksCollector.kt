/*
 * Builds a flow over the cached database response for requestKey, turns each distinct row into its
 * JSON text and decodes that into a block list on the client's dispatcher, then passes just the
 * first result to the collector.
 */
package com.prirero.android.fragments

import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import core.ApiClient

suspend inline fun loadBlocksCollector(collector: FlowCollector<List<BlockInfo<*, *>>?>, client: ApiClient, requestKey: String) {
    val reference = LoadBlocksTypeRef()
    // event is lateinit; an empty id is used until it has been set
    val deviceId = try {
        client.event.appEIDPID
    } catch (e: UninitializedPropertyAccessException) {
        ""
    }
    val flow = client.database
            .dao()
            .getResponseFlow(requestKey, 0, deviceId)
            .distinctUntilChanged()
            .let { LoadBlocksFlow(it) }
            .let { LoadBlocksDecodedFlow(it, reference) }
            .flowOn(client.dispatcher)
    // firstOrNull stops collecting after one value, and null is emitted if the flow completes
    // without any.
    collector.emit(flow.firstOrNull())
}
