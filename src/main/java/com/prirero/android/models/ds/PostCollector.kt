/*
 * Decodes each incoming JSON string with the shared mapper and passes the result on; decoding
 * errors propagate to the caller of emit.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

import core.ApiClient
internal class PostCollector<T>(
        private val collector: FlowCollector<T>,
        private val typeRef: TypeReference<T>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        collector.emit(ApiClient.json.mapper().readValue(value, typeRef))
    }
}
