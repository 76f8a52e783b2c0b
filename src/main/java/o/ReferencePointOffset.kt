/*
 * Positions a popup so that its left edge, right edge or horizontal middle sits at anchor x plus
 * offset x, depending on the reference point. In every case y is anchor y plus offset y.
 */
package o

import androidx.compose.foundation.text.selection.HandleReferencePoint
import androidx.compose.ui.unit.LayoutDirection

internal class ReferencePointOffset(
    private val referencePoint: HandleReferencePoint,
    private val offset: IntOffset
) : OffsetProvider {
    // Results pack x into the upper 32 bits and y into the lower 32 bits
    override fun calculatePosition(
        anchorBounds: AnchorBounds,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupSize: IntSize
    ): IntOffset {
        return when (referencePoint) {
            HandleReferencePoint.TopLeft -> {
                IntOffset(
                    ((anchorBounds.x + offset.x).toLong() shl 32) or
                        ((anchorBounds.y + offset.y).toLong() and 0xffffffffL)
                )
            }
            HandleReferencePoint.TopRight -> {
                IntOffset(
                    ((anchorBounds.x + offset.x - popupSize.width).toLong() shl 32) or
                        ((anchorBounds.y + offset.y).toLong() and 0xffffffffL)
                )
            }
            HandleReferencePoint.TopMiddle -> {
                IntOffset(
                    ((anchorBounds.x + offset.x - popupSize.width / 2).toLong() shl 32) or
                        ((anchorBounds.y + offset.y).toLong() and 0xffffffffL)
                )
            }
        }
    }
}
