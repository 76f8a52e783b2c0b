/*
 * Collector adapter that forwards only the JSON text of cached responses to a wrapped collector.
 */
package com.prirero.android.fragments.conversation

import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.FlowCollector

class ResponseJsonCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<DBCachedResponse?> {
    override suspend fun emit(value: DBCachedResponse?) {
        // A null response emits nothing, so the wrapped collector can receive fewer values than
        // the source sends.
        value?.responseJson?.let { collector.emit(it) }
    }
}
