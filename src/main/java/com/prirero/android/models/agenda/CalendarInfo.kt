package com.prirero.android.models.agenda

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

/**
 * The days of an agenda, as its calendar data source returns them: each day with the label shown
 * for it and the key of its first sessions page, plus what to show when a day has no sessions.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CalendarInfo(
    var days: List<Day> = emptyList(),
    var emptyState: EmptyState? = null
) : Serializable {

    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Day(
        var date: String? = null,
        var label: String? = null,
        var firstPage: Map<String, Any> = emptyMap()
    ) : Serializable

    @JsonIgnoreProperties(ignoreUnknown = true)
    data class EmptyState(var icon: String? = null, var label: String? = null) : Serializable
}
