/*
 * Fetches calendar data with a GET request through the EventRepository, parses the returned text
 * into CalendarInfo and emits it once to the collector.
 */
package com.prirero.android.fragments.agenda

import core.EventRepository
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<CalendarInfo?>.emitCalendarInfo(
    remote: EventRepository,
    endpoint: String,
    additionalHeaders: Map<String, String>?,
    cache: Boolean,
    typeRef: TypeReference<CalendarInfo>
)  {
    // The request body is left at its default value.
    val response =
        remote.request(
            "GET",
            endpoint,
            additionalHeaders = additionalHeaders,
            cache = cache
        ) as String
    // The response is cast to String above, so a non-string result fails with ClassCastException
    // before anything is emitted.
    emit(
        EventRepository
            .mapper()
            .readValue<CalendarInfo>(response, typeRef)
    )
}
