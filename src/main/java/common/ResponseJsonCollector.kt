/*
 * Adapts a string collector to cached response rows, forwarding each row's JSON text and dropping
 * null rows.
 */
package common

class ResponseJsonCollector(private val collector: kotlinx.coroutines.flow.FlowCollector<String>) :
    kotlinx.coroutines.flow.FlowCollector<com.prirero.android.domain.db.dto.DBCachedResponse?> {
    override suspend fun emit(value: com.prirero.android.domain.db.dto.DBCachedResponse?) {
        value?.responseJson?.let { collector.emit(it) }
    }
}
