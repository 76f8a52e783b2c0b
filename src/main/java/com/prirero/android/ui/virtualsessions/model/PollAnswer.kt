package com.prirero.android.ui.virtualsessions.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** One answer of a session poll, as the poll execution document lists it. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PollAnswer(
    @JsonProperty("_id") val id: String,
    @JsonProperty("text") val text: String,
    @JsonProperty("votes") val votes: Int = 0,
    @JsonProperty("is_correct") val isCorrect: Boolean = false
)
