/*
 * The user's own menu row read from JSON by Jackson: img_url and available_offline map to their
 * properties, unknown keys are ignored, and absent fields keep their defaults.
 */
package com.prirero.android.spotmanmenu.rows

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** The user's own row at the top of the menu (type "profile"). */
@JsonIgnoreProperties(ignoreUnknown = true)
class ProfileRow(
    override val id: String = "",
    val title: String = "",
    @JsonProperty("img_url") val imgUrl: String? = null,
    val badge: String? = null,
    override val target: List<String>? = null,
    @JsonProperty("available_offline") override val availableOffline: Boolean? = null,
) : Row() {
    @Composable
    override fun Content(isFullScreen: Boolean, isDesigning: Boolean) {
        // Draws only the title, whatever the full-screen and design flags say.
        Text(title)
    }
}
