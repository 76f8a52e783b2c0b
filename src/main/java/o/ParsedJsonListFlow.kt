/*
 * Cold flow that parses each JSON string from the source into a list of maps. Every collect
 * re-runs the source through a JsonReadCollector with the given type reference.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ParsedJsonListFlow(
    private val source: Flow<String?>,
    private val typeRef: TypeReference<List<Map<String, Any?>>>
) : Flow<List<Map<String, Any?>>?> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any?>>?>) {
        source.collect(JsonReadCollector(collector, typeRef))
    }
}
