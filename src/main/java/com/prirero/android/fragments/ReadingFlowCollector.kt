/*
 * Adapts a flow of JSON strings to a collector of typed values. Each emitted string is parsed into
 * T with the shared object mapper and passed to the wrapped collector, so a parse exception stops
 * collection.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

import com.prirero.android.utils.ObjectMapperFactory
class ReadingFlowCollector<T>(private val collector: FlowCollector<T>, private val reference: TypeReference<T>) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        collector.emit(ObjectMapperFactory.getObjectMapper().readValue(value, reference))
    }
}
