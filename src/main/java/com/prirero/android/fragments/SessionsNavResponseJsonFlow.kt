/*
 * Maps a flow of nullable cached responses to their JSON bodies, dropping nulls and missing bodies
 * through SessionsNavResponseJsonCollector on each collect.
 */
package com.prirero.android.fragments

import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SessionsNavResponseJsonFlow(
    private val upstream: Flow<DBCachedResponse?>,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(SessionsNavResponseJsonCollector<DBCachedResponse?>(collector))
    }
}
