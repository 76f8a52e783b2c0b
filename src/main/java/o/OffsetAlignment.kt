package o

import androidx.compose.ui.unit.IntRect as PixelRect
import androidx.compose.ui.unit.LayoutDirection

interface OffsetAlignment {
    /**
     * layoutDirection is passed so the result can differ between left-to-right and right-to-left
     * layouts.
     */
    fun align(anchorBounds: PixelRect, windowSize: Long, layoutDirection: LayoutDirection, contentSize: Long): Long
}
