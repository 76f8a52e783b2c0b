/*
 * Turns a flow of JSON strings into a flow of string-keyed maps, decoding each element only when
 * collected, using the given type reference.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DecodedMapResponseFlow(
    private val source: Flow<String>,
    private val reference: TypeReference<Map<String, Any>>
) : Flow<Map<String, Any>> {
    override suspend fun collect(collector: FlowCollector<Map<String, Any>>) {
        source.collect(DecodedResponseCollector(collector, reference))
    }
}
