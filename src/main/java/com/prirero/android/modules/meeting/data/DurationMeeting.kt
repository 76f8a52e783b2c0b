package com.prirero.android.modules.meeting.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** A saved meeting's duration: its label as the duration list shows it and its length in minutes. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class DurationMeeting(
        @JsonProperty("title") val title: String = "",
        @JsonProperty("duration") val duration: Int = 0
)
