/*
 * Fetches the URL with GET and emits the response decoded into a block list, with no database
 * cache involved; request failures reach the caller.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient

suspend inline fun loadBlocksResponseCollector(collector: FlowCollector<List<BlockInfo<*, *>>?>, client: ApiClient, url: String, headers: Map<*, *>?, isPersonalized: Boolean, reference: TypeReference<*>) {
    val responseJson = client.request("GET", url, headers = headers, isPersonalized = isPersonalized) as String?
    collector.emit(responseJson?.let { ApiClient.objectMapper.readValue(it, reference) } as List<BlockInfo<*, *>>?)
}
