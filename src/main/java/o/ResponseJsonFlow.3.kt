/*
 * Maps cached responses to their JSON strings; each collect re-collects source through a new
 * ResponseJsonCollector.
 */
package o

import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResponseJsonFlow(source: Flow<DBCachedResponse?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        this.source.collect(ResponseJsonCollector(collector))
    }
    val source: Flow<DBCachedResponse?> = source
}
