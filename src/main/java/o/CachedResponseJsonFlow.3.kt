package o

import com.prirero.android.domain.db.dto.DBCachedResponse

/**
 * Flow that delegates collection to the source flow and passes through the non-null JSON payloads.
 */
class CachedResponseJsonFlow(
    private val source: kotlinx.coroutines.flow.Flow<DBCachedResponse?>,
) : kotlinx.coroutines.flow.Flow<String> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<String>) {
        // Every collect starts a fresh collection of the source; nothing is shared or buffered.
        source.collect(CachedResponseJsonCollector(collector))
    }
}
