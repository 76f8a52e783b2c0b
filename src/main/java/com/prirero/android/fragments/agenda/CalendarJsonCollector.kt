/*
 * Turns each value of an untyped flow into a CalendarInfo by parsing it as JSON and passing it to
 * the wrapped collector.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.FlowCollector
import core.EventRepository
/** Collector for JSON strings */
internal class CalendarJsonCollector(
    private val collector: FlowCollector<CalendarInfo>,
    private val typeRef: TypeReference<CalendarInfo>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A value that is not a String throws ClassCastException, which stops the collecting flow.
        val json = value as String
        val o = EventRepository.objectMapper().readValue(json, typeRef)
        collector.emit(o)
    }
}
