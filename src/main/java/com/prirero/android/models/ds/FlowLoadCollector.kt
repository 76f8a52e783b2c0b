/*
 * Wraps a typed collector so it accepts raw JSON strings, parsing each one with the shared mapper
 * before forwarding it.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

import core.ApiClient
internal class FlowLoadCollector<T>(
        private val collector: FlowCollector<T>,
        private val typeRef: TypeReference<T>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Parse failures throw before anything is forwarded.
        ApiClient.json
                .mapper()
                .readValue(value, typeRef)
                .also { collector.emit(it) }
    }
}
