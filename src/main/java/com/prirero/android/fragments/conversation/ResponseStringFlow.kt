/*
 * Turns a flow of cached database responses into a flow of strings by collecting upstream through
 * CachedResponseCollector, which wraps the downstream collector.
 */
package com.prirero.android.fragments.conversation

import com.prirero.android.domain.db.dto.DBCachedResponse

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import o.CachedResponseCollector
class ResponseStringFlow(private val flow: Flow<DBCachedResponse?>) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) = flow.collect(CachedResponseCollector(collector))
}
