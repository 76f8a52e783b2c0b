package o

import com.prirero.android.domain.db.dto.DBCachedResponse

/**
 * Collector that forwards only non-null cached response JSON payloads to the downstream collector.
 */
class CachedResponseJsonCollector(
    private val collector: kotlinx.coroutines.flow.FlowCollector<String>,
) : kotlinx.coroutines.flow.FlowCollector<DBCachedResponse?> {
    override suspend fun emit(value: DBCachedResponse?) {
        val json = value?.getResponseJson()
        // Null rows and rows without JSON are dropped, so downstream sees only payloads.
        if (json != null) {
            collector.emit(json)
        }
    }
}
