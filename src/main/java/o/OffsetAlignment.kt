/*
 * Places content of a given size against anchor bounds inside a window, honoring layout direction.
 */
package o

import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.LayoutDirection

interface OffsetAlignment {
    fun align(anchorBounds: IntRect, windowSize: Long, layoutDirection: LayoutDirection, contentSize: Long): Long
}
