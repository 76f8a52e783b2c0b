/*
 * Decodes each incoming JSON string into a map with the shared object mapper and emits it
 * downstream.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class DecodedResponseCollector<in T>(
    private val collector: FlowCollector<Map<String, Any>>,
    private val reference: TypeReference<Map<String, Any>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values must be strings; anything else throws ClassCastException.
        val strValue = value as String

        ObjectMapperFactory.objectMapper().readValue<Map<String, Any>>(strValue, reference)
            .let { collector.emit(it) }
    }
}
