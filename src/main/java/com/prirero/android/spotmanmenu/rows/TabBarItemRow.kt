/*
 * A bottom-bar entry read from JSON as a menu row by Jackson: img_url and available_offline map to
 * their properties, unknown keys are ignored, and missing fields keep their defaults.
 */
package com.prirero.android.spotmanmenu.rows

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** A bottom bar entry (type "tab_bar_item") shown as a menu row. */
@JsonIgnoreProperties(ignoreUnknown = true)
class TabBarItemRow(
    override val id: String = "",
    val title: String = "",
    @JsonProperty("img_url") val imgUrl: String? = null,
    val badge: String? = null,
    override val target: List<String>? = null,
    @JsonProperty("available_offline") override val availableOffline: Boolean? = null,
) : Row() {
    @Composable
    override fun Content(isFullScreen: Boolean, isDesigning: Boolean) {
        // Draws only the title, regardless of the full-screen and design flags.
        Text(title)
    }
}
