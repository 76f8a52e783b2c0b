/*
 * Turns a flow of JSON strings into a flow of parsed lists: each collect call collects the source
 * flow again through a new ReadValueCollector bound to the downstream collector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReadValueFlow(
    private val flow: Flow<String>,
    private val typeReference: TypeReference<List<Map<String, Any>>>
) : Flow<List<Map<String, Any>>> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) {
        flow.collect(ReadValueCollector<List<Map<String, Any>>>(collector, typeReference))
    }
}
