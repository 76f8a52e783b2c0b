package com.prirero.android.fragments

import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.FlowCollector

// Forwards only the JSON body of cached responses that have one.
internal class SessionsNavResponseJsonCollector<T>(
    private val collector: FlowCollector<String>,
) : FlowCollector<DBCachedResponse?> {

    override suspend fun emit(value: DBCachedResponse?) {
        // Null responses and responses with a null body are skipped, so downstream never receives
        // null.
        value?.responseJson?.let { collector.emit(it) }
    }
}
