/*
 * Parses each incoming JSON string into a list of maps and passes that list to the wrapped
 * collector.
 */
package o

import core.ApiClient
import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class ReadValueCollector<T>(
    private val collector: FlowCollector<List<Map<String, Any>>>,
    private val typeReference: TypeReference<List<Map<String, Any>>>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Malformed JSON makes readValue throw, and the exception propagates out of emit to the
        // upstream flow.
        val readValue = ApiClient.objectMapper.readValue(value, typeReference)
        collector.emit(readValue)
    }
}
