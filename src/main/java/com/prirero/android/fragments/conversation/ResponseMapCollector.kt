/*
 * Collector adapter that parses each JSON string into a list of string-keyed maps before
 * forwarding it.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.EventRepository
class ResponseMapCollector(
    private val collector: FlowCollector<List<Map<String, Any>>>,
    private val reference: TypeReference<List<Map<String, Any>>>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Parsing uses the shared mapper from EventRepository, and malformed JSON throws from
        // readValue, which ends the collection.
        collector.emit(EventRepository.mapper().readValue(value, reference))
    }
}
