package com.prirero.android.fragments

import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.FlowCollector

// Passes on the cached JSON, skipping missing responses or responses without JSON
class ResponseJsonCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values must be DBCachedResponse or null; any other type fails the cast.
        val responseJson = (value as DBCachedResponse?)?.responseJson
        responseJson?.also { collector.emit(it) }
    }
}
