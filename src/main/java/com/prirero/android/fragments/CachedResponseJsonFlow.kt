/*
 * Maps a flow of nullable cached responses to a flow of their response JSON strings through
 * ResponseJsonCollector, which drops entries lacking JSON.
 */
package com.prirero.android.fragments

import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class CachedResponseJsonFlow(
    private val flow: Flow<DBCachedResponse?>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(ResponseJsonCollector(collector))
    }
}
