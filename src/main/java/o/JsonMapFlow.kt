/*
 * Wraps any flow as a flow of maps; each collection collects the source through a
 * JsonMapCollector, so parsing happens per element.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class JsonMapFlow(
    private val source: Flow<*>,
    private val typeReference: TypeReference<Map<String, Any>>
) : Flow<Map<String, Any>> {
    override suspend fun collect(collector: FlowCollector<Map<String, Any>>) {
        source.collect(
            JsonMapCollector(
                collector,
                typeReference
            )
        )
    }
}
