/*
 * Collector that forwards only non-null response JSON downstream. A null response, or one without
 * JSON, is skipped without emitting anything.
 */
package com.prirero.android.fragments

import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.FlowCollector

private class ResponseJsonCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<DBCachedResponse?> {
    override suspend fun emit(value: DBCachedResponse?) {
        val responseJson = value?.responseJson
        if (responseJson != null) {
            collector.emit(responseJson)
        }
    }
}
