/*
 * Returns one of two fixed colors, chosen by the boolean a fragment accessor reads from flag; the
 * color is rebuilt on every call.
 */
package com.prirero.android.homefeed

import androidx.compose.ui.graphics.Color
import o.ObservableState

internal class CollapsingToolbarElementsColor(private val flag: ObservableState<Boolean>) : Function0<Color> {
    override fun invoke(): Color {
        val colorValue = if (HomeFeedComposeFragment.`access$CollapsingToolbar_Kz89ssw$lambda$10`(this.flag)) {
            // Each constant is masked to 32 bits, then shifted into the high half.
            Color.create(Color.fromBits((0xffffffffL and 4279769370L) shl 32))
        } else {
            Color.create(Color.fromBits((0xffffffffL and 3870405560L) shl 32))
        }
        return colorValue
    }
}
