package com.prirero.android.ui.livestream.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** The reactions a live stream has received so far. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Reactions(
    @JsonProperty("claps") val claps: Int? = null
)
