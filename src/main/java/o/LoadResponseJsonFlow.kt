/*
 * Maps a flow of cached responses to their JSON strings by collecting the upstream through
 * LoadResponseJsonCollector, which skips nulls.
 */
package o

import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadResponseJsonFlow(
    private val flow: Flow<DBCachedResponse?>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(LoadResponseJsonCollector(collector))
    }
}
