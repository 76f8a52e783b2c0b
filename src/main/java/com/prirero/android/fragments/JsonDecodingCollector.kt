/*
 * Flow collector that decodes each incoming JSON string into T with the shared object mapper and
 * passes the result downstream.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.utils.ObjectMapperFactory
internal class JsonDecodingCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeReference: TypeReference<T>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // A parse failure throws here, and nothing is emitted for that string.
        val decoded: T = ObjectMapperFactory.objectMapper().readValue(value, typeReference)
        collector.emit(decoded)
    }
}
