/*
 * Decodes each received JSON string into T through the shared object mapper, then emits the result
 * to the wrapped collector.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import core.ApiClient
import kotlinx.coroutines.flow.FlowCollector

internal class SessionsNavDecodingCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<T>,
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // Jackson throws on unparseable input, which fails the whole collection.
        val decoded =
            ApiClient.objectMapper().readValue(value, typeRef)
        collector.emit(decoded)
    }
}
