package com.prirero.android.homefeed

import androidx.compose.ui.graphics.Color as ColorValue
import o.ObservableState

internal class CollapsingToolbarElementsColor(private val flag: ObservableState<Boolean>) : Function0<ColorValue> {
    override fun invoke(): ColorValue {
        // The flag picks one of two fixed colors. Each 32-bit value is shifted into the high half
        // of the packed bits.
        val colorValue = if (HomeFeedComposeFragment.`access$CollapsingToolbar_Kz89ssw$lambda$10`(this.flag)) {
            ColorValue.create(ColorValue.fromBits((0xffffffffL and 4279769370L) shl 32))
        } else {
            ColorValue.create(ColorValue.fromBits((0xffffffffL and 3870405560L) shl 32))
        }
        return colorValue
    }
}
