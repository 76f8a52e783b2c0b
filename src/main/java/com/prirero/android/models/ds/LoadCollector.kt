/*
 * Accepts JSON strings and forwards each one to the wrapped collector after decoding it with the
 * shared mapper.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

import core.ApiClient
internal class LoadCollector<T>(
        private val collector: FlowCollector<T>,
        private val typeRef: TypeReference<T>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val result = ApiClient.json.mapper().readValue(value, typeRef)
        collector.emit(result)
    }
}
