/*
 * Decodes each incoming JSON string with the shared ApiClient object mapper and the given type
 * reference, then forwards the result to the wrapped collector.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient

class LoadBlocksDecoder<T>(private val collector: FlowCollector<T?>, private val reference: TypeReference<*>) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        collector.emit(ApiClient.objectMapper.readValue(value, reference) as T?)
    }
}
