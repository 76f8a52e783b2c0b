/*
 * Exposes the JSON text of cached responses as a flow. Each collect re-collects the source through
 * a CachedResponseJsonCollector, which drops null responses and null JSON.
 */
package o

import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CachedResponseJsonFlow(
    private val source: Flow<DBCachedResponse?>
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect(CachedResponseJsonCollector(collector))
    }
}
