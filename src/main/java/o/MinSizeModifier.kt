package o

import androidx.compose.ui.layout.IntrinsicMeasurable as IndexMapper
import androidx.compose.ui.layout.IntrinsicMeasureScope as LayoutDirectionProvider
import androidx.compose.ui.layout.LayoutModifier as SizingModifier
import androidx.compose.ui.layout.Measurable as TimestampedSource
import androidx.compose.ui.layout.MeasureResult as LayoutResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.platform.InspectorInfo as ItemHolder
import androidx.compose.ui.platform.InspectorValueInfo as InspectableModifier
import androidx.compose.ui.unit.Constraints as SizeConstraints
import androidx.compose.ui.unit.Dp

class MinSizeModifier(
    val start: Dp,
    val top: Dp,
    inspectorInfo: (ItemHolder.() -> Unit)
) : InspectableModifier(inspectorInfo), SizingModifier {

    override fun MeasureScope.measure(
        measurable: TimestampedSource,
        constraints: SizeConstraints
    ): LayoutResult {
        // A zero incoming minimum is raised to the given size, clamped to the incoming maximum.
        val horizontal = if (start != Dp.Unspecified && constraints.minWidth == 0) {
            // Example: start 48dp at density 2 gives 96px; with maxWidth 80 the minimum becomes
            // 80. A negative size becomes 0.
            start.roundToPx().coerceAtMost(constraints.maxWidth).coerceAtLeast(0)
        } else {
            // A non-zero incoming minimum is kept even when it is smaller than start.
            constraints.minWidth
        }
        // The maximum passes through unchanged, so the child may still grow past the raised
        // minimum.
        val resolvedX = constraints.maxWidth
        val vertical = if (top != Dp.Unspecified && constraints.minHeight == 0) {
            top.roundToPx().coerceAtMost(constraints.maxHeight).coerceAtLeast(0)
        } else {
            constraints.minHeight
        }
        val resolvedY = constraints.maxHeight
        val placeable = measurable.measure(
            SizeConstraints(
                horizontal,
                resolvedX,
                vertical,
                resolvedY
            )
        )
        val width = placeable.width
        val height = placeable.height
        return layout(width, height) {
            placeable.place(0, 0)
        }
    }

    override fun LayoutDirectionProvider.minIntrinsicWidth(
        measurable: IndexMapper,
        height: Int
    ): Int {
        // Intrinsic sizes are raised to start or top without the clamp to a maximum used in
        // measure.
        val intrinsicWidth = measurable.minIntrinsicWidth(height)
        return intrinsicWidth.coerceAtLeast(
            if (start != Dp.Unspecified) start.roundToPx() else 0
        )
    }

    override fun LayoutDirectionProvider.maxIntrinsicWidth(
        measurable: IndexMapper,
        height: Int
    ): Int {
        val intrinsicWidth = measurable.maxIntrinsicWidth(height)
        return intrinsicWidth.coerceAtLeast(
            if (start != Dp.Unspecified) start.roundToPx() else 0
        )
    }

    override fun LayoutDirectionProvider.minIntrinsicHeight(
        measurable: IndexMapper,
        width: Int
    ): Int {
        val intrinsicHeight = measurable.minIntrinsicHeight(width)
        return intrinsicHeight.coerceAtLeast(if (top != Dp.Unspecified) top.roundToPx() else 0)
    }

    override fun LayoutDirectionProvider.maxIntrinsicHeight(
        measurable: IndexMapper,
        width: Int
    ): Int {
        val intrinsicHeight = measurable.maxIntrinsicHeight(width)
        return intrinsicHeight.coerceAtLeast(if (top != Dp.Unspecified) top.roundToPx() else 0)
    }

    override fun equals(other: Any?): Boolean {
        // inspectorInfo is not compared, so modifiers differing only there are equal.
        if (other == null || other !is MinSizeModifier) {
            return false
        }

        return start == other.start && top == other.top
    }

    /**
     * Uses the same two fields as equals, keeping hash codes consistent with it.
     */
    override fun hashCode(): Int = start.hashCode() * 31 + top.hashCode()
}
