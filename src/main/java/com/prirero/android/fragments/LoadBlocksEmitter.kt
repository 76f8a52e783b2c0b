/*
 * Reduces cached response rows to their JSON text; null rows and rows without responseJson are
 * dropped rather than forwarded.
 */
package com.prirero.android.fragments

import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.FlowCollector

class LoadBlocksEmitter(private val collector: FlowCollector<String?>) : FlowCollector<DBCachedResponse?> {

    override suspend fun emit(value: DBCachedResponse?) {
        value?.responseJson?.also { collector.emit(it) }
    }
}
