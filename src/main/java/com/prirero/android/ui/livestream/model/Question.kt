package com.prirero.android.ui.livestream.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** A question asked in a live stream's Q&A; participant and picture are null for an anonymous one. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Question(
    @JsonProperty("_id") val id: String = "",
    @JsonProperty("text") val question: String = "",
    @JsonProperty("participant") val participant: String? = null,
    @JsonProperty("pid") val pid: String? = null,
    @JsonProperty("picture") val picture: String? = null
)
