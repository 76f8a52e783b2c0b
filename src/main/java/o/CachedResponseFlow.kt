/*
 * Wraps a flow of nullable cached rows as a flow of their JSON strings, so rows without JSON
 * produce nothing.
 */
package o

import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CachedResponseFlow(
    private val source: Flow<DBCachedResponse?>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(CachedResponseCollector(collector))
    }
}
