/*
 * Jackson-mapped meeting record that ignores unknown JSON keys. Most text and list fields default
 * to empty when absent, but duration, start_time, start_ts and timestamp have no default.
 */
package com.prirero.android.modules.meeting.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class MeetingData(
        @JsonProperty("_id") val meetingId: String = "",
        @JsonProperty("duration") val duration : DurationMeeting,
        @JsonProperty("location") val location: String? = "",
        @JsonProperty("meeting_location") val meetingLocation: String? = "",
        @Deprecated("Kept for legacy. Use meetingDescription", ReplaceWith("meetingDescription"))
        @JsonProperty("notes") val notes: String = "",
        @JsonProperty("description") val description: String = "",
        @JsonProperty("internal_notes") val internalNotes: String = "",
        @JsonProperty("title") val title: String = "",
        @JsonProperty("start_time")val startTime: Long,
        @JsonProperty("start_ts")  val startTs: Long,
        @JsonProperty("participants") val participants : List<Map<String, Any>> = mutableListOf(),
        @JsonProperty("externals") val externals: List<String> = mutableListOf(),
    @JsonProperty("timestamp") val timestamp: Int
)
