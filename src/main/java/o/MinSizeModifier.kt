/*
 * Enforces a minimum width and height on one Compose layout child. Measurement raises a zero
 * incoming minimum to the given size and keeps the incoming maximums. It then measures the child
 * once and places it at the origin at the child's own size. The four intrinsic queries raise the
 * child's answer to the same floor. Equality rests on the two sizes alone.
 */
package o

import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.InspectorValueInfo
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

class MinSizeModifier(
    val start: Dp,
    val top: Dp,
    inspectorInfo: (InspectorInfo.() -> Unit)
) : InspectorValueInfo(inspectorInfo), LayoutModifier {

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        // A zero incoming minimum is raised to the given size, clamped to the incoming maximum.
        val horizontal = if (start != Dp.Unspecified && constraints.minWidth == 0) {
            // For example, start 48.dp at density 2 gives 96 px; with maxWidth 80 the minimum
            // becomes 80, with maxWidth 200 it stays 96, and a negative size ends at 0.
            start.roundToPx().coerceAtMost(constraints.maxWidth).coerceAtLeast(0)
        } else {
            constraints.minWidth
        }
        // Maximums pass through unchanged, so the raised minimum never exceeds them.
        val resolvedX = constraints.maxWidth
        val vertical = if (top != Dp.Unspecified && constraints.minHeight == 0) {
            top.roundToPx().coerceAtMost(constraints.maxHeight).coerceAtLeast(0)
        } else {
            constraints.minHeight
        }
        val resolvedY = constraints.maxHeight
        val placeable = measurable.measure(
            Constraints(
                horizontal,
                resolvedX,
                vertical,
                resolvedY
            )
        )
        val width = placeable.width
        val height = placeable.height
        // The child was measured inside these constraints, so its size already fits them.
        return layout(width, height) {
            placeable.place(0, 0)
        }
    }

    override fun IntrinsicMeasureScope.minIntrinsicWidth(
        measurable: IntrinsicMeasurable,
        height: Int
    ): Int {
        val intrinsicWidth = measurable.minIntrinsicWidth(height)
        // Unlike measure, this floor applies whatever the incoming constraints are and is not
        // clamped to any maximum; Dp.Unspecified means no floor.
        return intrinsicWidth.coerceAtLeast(
            if (start != Dp.Unspecified) start.roundToPx() else 0
        )
    }

    override fun IntrinsicMeasureScope.maxIntrinsicWidth(
        measurable: IntrinsicMeasurable,
        height: Int
    ): Int {
        val intrinsicWidth = measurable.maxIntrinsicWidth(height)
        return intrinsicWidth.coerceAtLeast(
            if (start != Dp.Unspecified) start.roundToPx() else 0
        )
    }

    override fun IntrinsicMeasureScope.minIntrinsicHeight(
        measurable: IntrinsicMeasurable,
        width: Int
    ): Int {
        val intrinsicHeight = measurable.minIntrinsicHeight(width)
        return intrinsicHeight.coerceAtLeast(if (top != Dp.Unspecified) top.roundToPx() else 0)
    }

    override fun IntrinsicMeasureScope.maxIntrinsicHeight(
        measurable: IntrinsicMeasurable,
        width: Int
    ): Int {
        val intrinsicHeight = measurable.maxIntrinsicHeight(width)
        return intrinsicHeight.coerceAtLeast(if (top != Dp.Unspecified) top.roundToPx() else 0)
    }

    /**
     * The inspector info is ignored, matching hashCode, which also uses only start and top.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is MinSizeModifier) {
            return false
        }

        return start == other.start && top == other.top
    }

    override fun hashCode(): Int = start.hashCode() * 31 + top.hashCode()
}
