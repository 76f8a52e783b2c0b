/*
 * Lets a map collector accept JSON strings: each string is read by ApiClient.objectMapper with the
 * given reference and passed on, and a parse error propagates to whoever emitted it.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class JsonMapParsingCollector(
    private val collector: FlowCollector<Map<String, Any?>>,
    private val reference: TypeReference<Map<String, Any?>>
) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        return collector.emit(ApiClient.objectMapper.readValue(value, reference))
    }

}
