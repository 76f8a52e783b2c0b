package com.prirero.android.models.block.common.select.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** A select block's content: the text shown until a pick, the sheet's title and its items. */
@JsonIgnoreProperties(ignoreUnknown = true)
class SelectContent {
    @JsonProperty("placeholder")
    var placeHolder: String = ""

    @JsonProperty("list_title")
    var listTitle: String = ""

    @JsonProperty("items")
    var items: List<SelectableContent> = emptyList()
}
