package com.prirero.android.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * A document the event's server stores for the user (a note, ...): its id and revision, which the
 * server gives on the first save and checks on later ones.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
abstract class PrireRoDocument : Serializable {

    @JsonProperty("_id")
    @JvmField
    var id: String? = null

    @JsonProperty("_rev")
    @JvmField
    var revision: String? = null

    companion object {
        private const val serialVersionUID = 1L
    }
}
