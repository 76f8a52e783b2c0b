/*
 * Forwards the responseJson of each cached response to collector, silently skipping null responses
 * and responses with null JSON.
 */
package o

import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.FlowCollector

class ResponseJsonCollector(collector: FlowCollector<String>) : FlowCollector<DBCachedResponse?> {
    override suspend fun emit(value: DBCachedResponse?) {
        val responseJson: String? = value?.responseJson
        if (responseJson != null) {
            this.collector.emit(responseJson)
        }
    }
    val collector: FlowCollector<String> = collector
}
