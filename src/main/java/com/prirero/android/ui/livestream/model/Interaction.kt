package com.prirero.android.ui.livestream.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** The viewer's interaction with a live stream, as the node answers when watching starts. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Interaction(
    @JsonProperty("reactions") val reactions: Reactions? = null
)
