package o

import com.prirero.android.domain.db.dto.DBCachedResponse

import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector that omits all data except response string from [DBCachedResponse] object
 */
class DbResponseJsonCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<DBCachedResponse?> {
    /**
     * Null rows and rows with null responseJson are skipped, so downstream never receives null.
     */
    override suspend fun emit(value: DBCachedResponse?) {
        value?.responseJson?.also {
            collector.emit(it)
        }
    }
}
