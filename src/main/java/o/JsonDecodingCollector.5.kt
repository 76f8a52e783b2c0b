package o

import core.ApiClient

/**
 * Collector that deserializes JSON payloads into a typed object before emitting downstream.
 */
class JsonDecodingCollector<T : Any>(
    private val collector: kotlinx.coroutines.flow.FlowCollector<T>,
    private val typeSpecializer: com.fasterxml.jackson.core.type.TypeReference<T>,
) : kotlinx.coroutines.flow.FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Decodes once per payload; a parse failure propagates rather than being skipped.
        val decoded = ApiClient.objectMapper().readValue(value, typeSpecializer)
        collector.emit(decoded)
    }
}
