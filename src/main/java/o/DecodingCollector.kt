package o

import core.ApiClient

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector that decodes json [String] with [typeRef]
 * @param typeRef - type reference for the object mapper to decode json string to a map
 */
class DecodingCollector(
    private val collector: FlowCollector<Map<String, Any>>,
    private val typeRef: TypeReference<Map<String, Any>>
) : FlowCollector<String?> {
    /**
     * Values reach readValue as given; any exception it throws propagates and ends the flow's
     * collection.
     */
    override suspend fun emit(value: String?) {
        ApiClient.objectMapper().readValue<Map<String, Any>>(value, typeRef).also { collector.emit(it) }
    }
}
