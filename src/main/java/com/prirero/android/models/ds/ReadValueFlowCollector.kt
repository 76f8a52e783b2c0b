/*
 * Forwards each received string to the wrapped collector after parsing it with the ApiClient
 * mapper into the typeRef type.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient

class ReadValueFlowCollector<T>(
        private val collector: FlowCollector<Any?>,
        private val typeRef: TypeReference<*>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        collector.emit(ApiClient.mappers.objectMapper().readValue(value, typeRef))
    }
}
