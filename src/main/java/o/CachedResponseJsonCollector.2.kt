package o

import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.FlowCollector

// Forwards only the non-null response JSON of each cached response.
class CachedResponseJsonCollector(
    private val collector: FlowCollector<String?>
) : FlowCollector<DBCachedResponse?> {
    /**
     * A null row or null JSON is dropped here, so downstream never receives null.
     */
    override suspend fun emit(value: DBCachedResponse?) {
        value?.responseJson?.let { collector.emit(it) }
    }
}
