/*
 * Maps cached responses to their JSON strings; each collect collects the source anew through
 * CachedJsonCollector, which skips nulls.
 */
package o

import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CachedJsonFlow(
    private val source: Flow<DBCachedResponse?>,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(CachedJsonCollector(collector))
    }
}
