/*
 * Turns a stream of cached responses into a stream of JSON body strings.
 */
package com.prirero.android.fragments

import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CachedResponseJsonBodyFlow(private val flow: Flow<DBCachedResponse?>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        // Null responses and missing bodies are dropped there.
        flow.collect(CachedResponseJsonCollector(collector))
    }
}
