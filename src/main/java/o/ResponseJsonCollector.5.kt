/*
 * Unwraps cached database rows into their JSON text; a null row emits nothing, so consumers of
 * ResponseJsonFlow only ever receive strings.
 */
package o

import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.FlowCollector

class ResponseJsonCollector(private val collector: FlowCollector<String>) :
    FlowCollector<DBCachedResponse?> {
    override suspend fun emit(value: DBCachedResponse?) {
        value?.responseJson?.let {
            collector.emit(it)
        }
    }
}
