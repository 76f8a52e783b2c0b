/*
 * Decodes each JSON string into a map that allows null values, using the ApiClient object mapper,
 * and emits it downstream.
 */
package o

import core.ApiClient
import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class MappedResponseCollector<in T>(
    private val collector: FlowCollector<Map<String, Any?>>,
    private val reference: TypeReference<Map<String, Any?>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Non-string values throw ClassCastException.
        val strValue = value as String

        ApiClient.objectMapper().readValue<Map<String, Any?>>(strValue, reference)
            .let { collector.emit(it) }
    }
}
