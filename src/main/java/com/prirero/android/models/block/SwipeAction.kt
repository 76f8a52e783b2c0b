package com.prirero.android.models.block

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.AppScriptInfo
import java.io.Serializable

/**
 * An app script run when a row is swiped to one side, with the colour and icon shown under it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SwipeAction(
    @JsonProperty("direction") val direction: Direction = Direction.ANY,
    @JsonProperty("background_color") val backgroundColor: String = "",
    @JsonProperty("icon") val icon: String = "",
    @JsonProperty("icon_tint") val iconTint: String = "",
    @JsonProperty("action") val action: AppScriptInfo? = null
) : Serializable {

    enum class Direction {
        ANY, LEFT, RIGHT;

        companion object {
            @JvmStatic
            @JsonCreator
            fun from(value: String?): Direction = entries.firstOrNull { it.name.equals(value, true) } ?: ANY
        }
    }
}
