/*
 * Forwards only the JSON text of each cached response downstream, dropping null responses and
 * responses whose JSON is null.
 */
package com.prirero.android.fragments

import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.FlowCollector

internal class ResponseJsonCollector(
    private val collector: FlowCollector<String>
): FlowCollector<DBCachedResponse?> {
    override suspend fun emit(value: DBCachedResponse?) {
        value?.responseJson?.also {  collector.emit(it) }
    }
}
