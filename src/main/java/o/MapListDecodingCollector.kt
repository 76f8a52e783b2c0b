/*
 * Decodes each emitted value with the shared object mapper into a map list and forwards it
 * downstream. A value that is not a String fails the cast, and decoding errors propagate.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class MapListDecodingCollector<T>(
    private val collector: FlowCollector<List<Map<String, Any?>>>,
    private val reference: TypeReference<List<Map<String, Any?>>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        ResponseRepository.objectMapper().readValue(value as String, reference)
            .let { collector.emit(it) }
    }
}
