package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * One group of agenda filters, as the agenda's filters source returns it: shown as a list of check
 * rows or as tags, with its options and which of them are selected.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class FilterCategory(
    @JsonProperty("id") var id: String? = null,
    @JsonProperty("label") var label: String? = null,
    @JsonProperty("mode") var mode: FilterCategoryMode = FilterCategoryMode.List,
    @JsonProperty("options") var options: List<FilterOption>? = null
) : Serializable {

    /** A copy whose options are copies too, so selecting in the copy leaves this one as it is. */
    fun copy(): FilterCategory = copy(options = options?.map { it.copy() })

    enum class FilterCategoryMode {
        List, Tags;

        companion object {
            @JvmStatic
            @JsonCreator
            fun from(value: String?): FilterCategoryMode =
                entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: List
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    data class FilterOption(
        @JsonProperty("id") var id: String? = null,
        @JsonProperty("label") var label: String? = null,
        @JsonProperty("font_color") var fontColor: String? = null,
        @JsonProperty("background_color") var backgroundColor: String? = null,
        @JsonProperty("selected") var isSelected: Boolean = false
    ) : Serializable
}
