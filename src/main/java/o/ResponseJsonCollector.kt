/*
 * Extracts the response JSON from each cached database row and passes it on, skipping null rows
 * and rows without JSON.
 */
package o

import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.FlowCollector

internal class ResponseJsonCollector<T> (
    private val collector: FlowCollector<String>,
): FlowCollector<T> {
    override suspend fun emit(value: T) {
        val cachedResponse = value as DBCachedResponse?
        cachedResponse?.responseJson?.let {
            collector.emit(it)
        }
    }
}
