/*
 * Adapts a collector of parsed lists so it can take JSON strings: each string is read with
 * EventRepository's object mapper and the parsed list is passed downstream.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

import core.EventRepository
internal class JsonParsingCollector<T>(
    private val collector: FlowCollector<List<Map<String, Any?>>?>,
    private val typeReference: TypeReference<List<Map<String, Any?>>?>
) :
    FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        collector.emit(
            EventRepository.objectMapper()
                .readValue(value, typeReference)
        )
    }
}
