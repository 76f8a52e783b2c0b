package com.prirero.android.ui.livestream.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.ui.virtualsessions.model.Poll

/** The live stream's initial state document: the poll running now (its execution, results and the user's answer). */
@JsonIgnoreProperties(ignoreUnknown = true)
data class InitialState(
    @JsonProperty("poll") val poll: Poll? = null
)
