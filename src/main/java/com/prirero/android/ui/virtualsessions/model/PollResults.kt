/*
 * Wraps the nullable results map read from the `results` key.
 */
package com.prirero.android.ui.virtualsessions.model

import com.fasterxml.jackson.annotation.JsonProperty

data class PollResults(
    @JsonProperty("results")
    val results: Map<String, Int>?
)
