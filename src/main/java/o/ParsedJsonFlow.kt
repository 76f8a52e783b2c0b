/*
 * Cold flow that parses each JSON string from the source into a list of maps. It uses the generic
 * JsonParsingCollector, with T bound to that list type.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ParsedJsonFlow(
    private val source: Flow<String?>,
    private val typeRef: TypeReference<List<Map<String, Any?>>>
) : Flow<List<Map<String, Any?>>?> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any?>>?>) {
        source.collect(JsonParsingCollector(collector, typeRef))
    }
}
