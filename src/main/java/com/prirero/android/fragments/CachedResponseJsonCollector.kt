package com.prirero.android.fragments

import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.FlowCollector

// Forwards only the cached responses that carry a JSON body.
internal class CachedResponseJsonCollector(private val collector: FlowCollector<String>) : FlowCollector<DBCachedResponse?> {

    override suspend fun emit(value: DBCachedResponse?) {
        // Null rows and rows whose responseJson is null are dropped without emitting anything.
        value?.responseJson?.let {
            collector.emit(it)
        }
    }
}
