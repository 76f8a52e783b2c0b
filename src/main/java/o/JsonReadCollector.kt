/*
 * Parses each incoming JSON string into a list of string-keyed maps with the shared ObjectMapper,
 * then emits it downstream. Any Jackson read failure is thrown out of emit.
 */
package o

import com.prirero.android.utils.ObjectMapperFactory
import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class JsonReadCollector(
    private val collector: FlowCollector<List<Map<String, Any?>>?>,
    private val typeRef: TypeReference<List<Map<String, Any?>>>
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        collector.emit(ObjectMapperFactory.objectMapper().readValue(value, typeRef))
    }
}
