package com.prirero.android.models.agenda

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

/**
 * A session row of an agenda day. Tags travel in SessionDetails through a Parcel as Serializable
 * values, so Tag is Serializable.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
open class RegularAgendaRowInfo : BaseAgendaRowInfo() {
    var inlineImages: List<InlineImage>? = null
    var tags: List<Tag>? = null

    @JsonIgnoreProperties(ignoreUnknown = true)
    data class InlineImage(var url: String? = null, var title: String? = null) : Serializable

    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Tag(var label: String? = null, var color: String? = null) : Serializable
}
