/*
 * Cold flow that turns a flow of nullable cached responses into a flow of their JSON strings.
 */
package com.prirero.android.fragments.conversation

import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResponseJsonFlow(
    private val flow: Flow<DBCachedResponse?>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Each collection subscribes to the source again, wrapping the downstream collector in
        // ResponseJsonCollector.
        flow.collect(ResponseJsonCollector(collector))
    }
}
