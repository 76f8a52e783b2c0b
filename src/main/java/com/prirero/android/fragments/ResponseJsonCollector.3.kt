package com.prirero.android.fragments

import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Передаёт responseJson дальше для десериализации, если ответ из БД и его responseJson не null.
 */
class ResponseJsonCollector(private val collector: FlowCollector<String>) : FlowCollector<DBCachedResponse?> {
    /**
     * The wrapped collector never receives null and gets at most one string per row.
     */
    override suspend fun emit(value: DBCachedResponse?) {
        value?.responseJson?.let { collector.emit(it) }
    }
}
