package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

import com.prirero.android.utils.ObjectMapperFactory
// Parses each incoming JSON string and passes the result downstream
class TypedReadingCollector<T>(private val collector: FlowCollector<T>, private val reference: TypeReference<T>) : FlowCollector<T> {
    /**
     * Each value must be a JSON String at runtime despite the type T, or the cast throws. Parse
     * failures propagate to the caller.
     */
    override suspend fun emit(value: T) {
        collector.emit(ObjectMapperFactory.mapper().readValue(value as String, reference))
    }
}
