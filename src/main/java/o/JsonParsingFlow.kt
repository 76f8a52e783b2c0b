/*
 * Presents a string flow as a cold map flow: every collect runs the source again through a
 * JsonParsingCollector built from the downstream collector and reference, so nothing happens until
 * collection.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JsonParsingFlow(
    private val flow: Flow<String>,
    private val reference: TypeReference<Map<String, Any?>>
) : Flow<Map<String, Any?>> {
    override suspend fun collect(collector: FlowCollector<Map<String, Any?>>) {
        flow.collect(JsonParsingCollector(collector, reference))
    }
}
