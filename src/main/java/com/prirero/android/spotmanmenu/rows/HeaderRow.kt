/*
 * A section-title row read from JSON by Jackson: unknown keys are ignored, available_offline fills
 * availableOffline, and any missing field keeps its default.
 */
package com.prirero.android.spotmanmenu.rows

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** A section title between menu rows (type "header"). */
@JsonIgnoreProperties(ignoreUnknown = true)
class HeaderRow(
    override val id: String = "",
    val title: String = "",
    override val target: List<String>? = null,
    @JsonProperty("available_offline") override val availableOffline: Boolean? = null,
) : Row() {
    @Composable
    override fun Content(isFullScreen: Boolean, isDesigning: Boolean) {
        // Draws the same text whatever the two flags say.
        Text(title)
    }
}
