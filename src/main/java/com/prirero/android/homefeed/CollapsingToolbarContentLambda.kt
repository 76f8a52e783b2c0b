/*
 * Draws a TintedIcon whose image comes from the theme's Colors entry and whose tint is read from
 * tag through a fragment accessor.
 */
package com.prirero.android.homefeed

import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composer
import o.Theme
import o.ThemeLocals
import o.TintedIcon
import o.ValueHolder

internal class CollapsingToolbarContentLambda(private val tag: ValueHolder<Color>) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // When the changed bits report no change and the composer can skip, the group is skipped.
        if ((changed and 0x0000000b) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val tint = HomeFeedComposeFragment.`access$CollapsingToolbar_Kz89ssw$lambda$13`(this.tag)
            val image = ThemeLocals.getColorOf(Theme.Colors)
            TintedIcon(image, "very empty", null, tint, composer, 48, 4)
        }
    }
}
