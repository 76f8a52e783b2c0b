/*
 * Each JSON string emitted into this collector is parsed with the shared ApiClient mapper into the
 * typeRef shape and passed downstream.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient

class ReadValueCollector<T>(private val collector: FlowCollector<Any?>, private val typeRef: TypeReference<*>) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        collector.emit(ApiClient.mappers.objectMapper().readValue(value, typeRef))
    }
}
