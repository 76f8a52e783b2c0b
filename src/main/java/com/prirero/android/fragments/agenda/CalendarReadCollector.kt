/*
 * Parses each incoming JSON string into a CalendarInfo using the shared EventRepository mapper and
 * the given typeRef, then passes the result downstream.
 */
package com.prirero.android.fragments.agenda

import core.EventRepository
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.FlowCollector

class CalendarReadCollector(
    private val downstream: FlowCollector<CalendarInfo?>,
    private val typeRef: TypeReference<CalendarInfo?>,
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        val response = EventRepository
            .mapper()
            .readValue(value, typeRef)
        // Emission suspends until the downstream collector has handled the parsed value.
        downstream.emit(response)
    }
}
