package com.prirero.android.modules.meeting.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * What a meeting block shows: the meeting's title, where (a location entry with its "title", or a
 * plain text), when (epoch seconds), the user's answer ("yes", "no", "maybe") and who takes part.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MeetingContent(
        @JsonProperty("title") val title: String = "",
        @JsonProperty("meeting_location") val meetingLocation: Any? = null,
        @JsonProperty("location") val location: String? = null,
        @JsonProperty("start_time") val startTime: Long = 0,
        @JsonProperty("end_time") val endTime: Long = 0,
        @JsonProperty("status") val status: String? = null,
        @JsonProperty("participants") val participants: List<MeetingParticipant> = emptyList()
) : Serializable
