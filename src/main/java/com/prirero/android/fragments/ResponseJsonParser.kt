/*
 * Deserializes each JSON string into T with ObjectMapperFactory's mapper and re-emits it
 * downstream.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.utils.ObjectMapperFactory
internal class ResponseJsonParser<T>(private val collector: FlowCollector<T>,
                                     private val reference: TypeReference<T>) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // The reference carries T's full generic type; malformed JSON throws here.
        val json = ObjectMapperFactory.mapper().readValue(value, reference)
        collector.emit(json)
    }
}
