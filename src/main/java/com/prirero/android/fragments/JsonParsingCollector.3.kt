/*
 * Decodes each incoming JSON string into T using the ResponseCache object mapper and forwards the
 * result downstream; a Jackson parse failure propagates out of emit.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import cache.ResponseCache

internal class JsonParsingCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeReference: TypeReference<T>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        collector.emit(ResponseCache.objectMapper().readValue(value, typeReference))
    }
}
