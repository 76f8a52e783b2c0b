/*
 * Parses each incoming JSON string into T with the shared ObjectMapper and the given type
 * reference, then emits it. Parse errors propagate out of emit.
 */
package o

import com.prirero.android.utils.ObjectMapperFactory
import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class JsonParsingCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<T>
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        collector.emit(ObjectMapperFactory.objectMapper().readValue(value, typeRef))
    }
}
