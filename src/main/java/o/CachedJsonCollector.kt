package o

import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.FlowCollector

// Forwards the cached JSON of each response, skipping entries without one.
class CachedJsonCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<DBCachedResponse?> {

    override suspend fun emit(value: DBCachedResponse?) {
        // Null responses and responses without JSON emit nothing, so downstream can receive fewer
        // values than the source sends.
        value?.responseJson?.let {
            collector.emit(it)
        }
    }
}
