/*
 * Parses each incoming JSON string into a list of string-keyed maps with the shared object mapper
 * and forwards it. Parse errors from readValue propagate to the collecting coroutine.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

import com.prirero.android.utils.ObjectMapperFactory
class ResponseListCollector(
    private val collector: FlowCollector<List<Map<String, Any>>>,
    private val reference: TypeReference<List<Map<String, Any>>>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        val parsed = ObjectMapperFactory.mapper().readValue(value, reference)
        collector.emit(parsed)
    }
}
