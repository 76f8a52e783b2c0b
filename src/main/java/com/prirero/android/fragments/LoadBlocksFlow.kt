/*
 * Turns a flow of cached response rows into a flow of their JSON strings by sending every collect
 * through a LoadBlocksEmitter.
 */
package com.prirero.android.fragments

import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class LoadBlocksFlow(private val flow: Flow<DBCachedResponse?>) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) =
            flow.collect(LoadBlocksEmitter(collector) as FlowCollector<DBCachedResponse?>)
}
