package o

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Upstream response is Cached response's json
 * Decode it with [typeRef]
 */
class DecodingFlow(private val upstream: Flow<String>, private val typeRef: TypeReference<Map<String, Any>>) : Flow<Map<String, Any>> {

    /**
     * Every collection creates a new decoder; a malformed json string throws and ends collection.
     */
    override suspend fun collect(collector: FlowCollector<Map<String, Any>>) {
        upstream.collect(DecodingCollector(collector, typeRef))
    }
}
