/*
 * Turns each upstream value into a string-keyed map with the shared ObjectMapper's convertValue
 * and passes it downstream. A conversion failure is thrown from emit into the collecting
 * coroutine.
 */
package o

import com.prirero.android.utils.ObjectMapperFactory
import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class JsonConvertCollector(
    private val collector: FlowCollector<Map<String, Any?>?>,
    private val typeRef: TypeReference<Map<String, Any?>>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        collector.emit(ObjectMapperFactory.objectMapper().convertValue(value, typeRef))
    }
}
