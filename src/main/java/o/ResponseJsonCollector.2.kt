/*
 * Passes on only each value's responseJson; a null value or null JSON emits nothing, and a value
 * of another type fails the cast.
 */
package o

import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.FlowCollector

class ResponseJsonCollector<T>(
    private val collector: FlowCollector<String>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val data = value as DBCachedResponse?
        data?.responseJson?.let { collector.emit(it) }
    }
}
