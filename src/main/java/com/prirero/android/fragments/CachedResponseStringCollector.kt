/*
 * Adapts a String collector to take cached response rows: it forwards each row's JSON text, and a
 * null row or null JSON emits nothing.
 */
package com.prirero.android.fragments

import com.prirero.android.domain.db.dto.DBCachedResponse

import kotlinx.coroutines.flow.FlowCollector

class CachedResponseStringCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as DBCachedResponse?)?.responseJson?.let { collector.emit(it) }
    }
}
