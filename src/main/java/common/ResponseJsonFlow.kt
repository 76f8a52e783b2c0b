/*
 * Turns a flow of cached response rows into their JSON strings, letting ResponseJsonCollector drop
 * null rows.
 */
package common

class ResponseJsonFlow(private val flow: kotlinx.coroutines.flow.Flow<com.prirero.android.domain.db.dto.DBCachedResponse?>) :
    kotlinx.coroutines.flow.Flow<String> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<String>) {
        flow.collect(ResponseJsonCollector(collector))
    }
}
