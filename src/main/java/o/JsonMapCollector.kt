/*
 * Adapts a map collector to raw values: each value is cast to a JSON string, parsed by the shared
 * object mapper with the given type reference, then forwarded.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

internal class JsonMapCollector<T>(
    private val collector: FlowCollector<Map<String, Any>>,
    private val typeReference: TypeReference<Map<String, Any>>
) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        val jsonString = value as String
        val jsonA: Map<String, Any> = ObjectMapperFactory.objectMapper().readValue(jsonString, typeReference)
        collector.emit(jsonA)
    }
}
