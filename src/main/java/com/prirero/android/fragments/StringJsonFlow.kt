/*
 * Maps a flow of cached responses to their JSON strings, dropping responses without JSON, through
 * ResponseJsonCollector on each collect.
 */
package com.prirero.android.fragments

import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StringJsonFlow(private val flow: Flow<DBCachedResponse>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(ResponseJsonCollector(collector))
    }
}
