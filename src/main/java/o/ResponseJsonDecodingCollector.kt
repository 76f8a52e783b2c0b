/*
 * Collector that parses each emitted JSON string into T with the shared object mapper and forwards
 * it downstream; a parse exception propagates to the emitter.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class ResponseJsonDecodingCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        val results = ResponseRepository.objectMapper().readValue(value, reference) as T
        collector.emit(results)
    }
}
