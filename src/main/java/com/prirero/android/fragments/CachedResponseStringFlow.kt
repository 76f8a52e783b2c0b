/*
 * Turns a flow of nullable cached rows into a flow of their JSON strings. Each collect wraps the
 * downstream collector so that only non-null JSON reaches it.
 */
package com.prirero.android.fragments

import com.prirero.android.domain.db.dto.DBCachedResponse

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CachedResponseStringFlow(private val flow: Flow<DBCachedResponse?>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) =
            flow.collect(CachedResponseStringCollector(collector))
}
