/*
 * Decodes every JSON string it receives into T using the shared Jackson mapper and the given
 * reference, then emits it downstream; malformed input throws.
 */
package com.prirero.android.fragments

import core.ApiClient
import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class JsonParsingCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>
): FlowCollector<String> {
    override suspend fun emit(value: String) {
        collector.emit(ApiClient.objectMapper().readValue<T>(value, reference))
    }
}
