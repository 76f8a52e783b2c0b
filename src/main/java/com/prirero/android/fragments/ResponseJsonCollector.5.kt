/*
 * Unwraps cached database rows into their JSON text and sends it on, skipping any emission where
 * the row or its responseJson is null.
 */
package com.prirero.android.fragments

import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.FlowCollector

class ResponseJsonCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<DBCachedResponse?> {

    override suspend fun emit(value: DBCachedResponse?) {
        val navResponseJson = value?.responseJson
        if (navResponseJson != null) {
            collector.emit(navResponseJson)
        }
    }
}
