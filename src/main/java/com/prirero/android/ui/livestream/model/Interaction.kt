package com.prirero.android.ui.livestream.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** The viewer's interaction with a live stream, as the node answers when watching starts. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Interaction(
    @JsonProperty("reactions") val reactions: Reactions? = null,
    @JsonProperty("viewers") val viewers: Viewers? = null
) {
    /** Who is watching: how many viewers the node counts. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Viewers(
        @JsonProperty("length") val length: Int? = null,
        @JsonProperty("count") val count: Int? = null
    )
}
