/*
 * Holds one poll read from JSON by Jackson: the poll execution, the user's answer and a results
 * map, all optional, with unknown keys ignored.
 */
package com.prirero.android.ui.virtualsessions.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Poll(
    @JsonProperty("pollExecution")
    val pollExecution: PollExecution? = null,
    @JsonProperty("userAnswer")
    val userAnswer: String? = null,
    @JsonProperty("results")
    val results: Map<String, Int>? = null
)
