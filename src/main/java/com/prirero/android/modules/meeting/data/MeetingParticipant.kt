package com.prirero.android.modules.meeting.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/** A meeting's participant as its block shows them: a picture, or the initials of their names. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MeetingParticipant(
        @JsonProperty("fname") val name: String = "",
        @JsonProperty("lname") val lastName: String = "",
        @JsonProperty("name") val fullName: String = "",
        @JsonProperty("image_url") val imageUrl: String = ""
) : Serializable
