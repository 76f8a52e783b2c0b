/*
 * Cold flow that yields maps from any-valued input: each collect re-collects the source through a
 * JsonConvertCollector using the supplied type reference.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapConvertFlow(
    private val source: Flow<Any?>,
    private val typeRef: TypeReference<Map<String, Any?>>
) : Flow<Map<String, Any?>?> {
    override suspend fun collect(collector: FlowCollector<Map<String, Any?>?>) {
        source.collect(JsonConvertCollector(collector, typeRef))
    }
}
