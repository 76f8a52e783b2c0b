package o

import com.prirero.android.domain.db.dto.DBCachedResponse

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow implementation that extracts only response json from DB cached response
 */
class ResponseJsonFlow(private val upstream: Flow<DBCachedResponse?>) : Flow<String> {

    /**
     * Each collection starts a fresh collection of the upstream; rows without json are dropped.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(ResponseJsonCollector(collector))
    }
}
