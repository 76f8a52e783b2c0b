package o

import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.InspectorValueInfo
import androidx.compose.ui.unit.Constraints
import java.util.function.Supplier
import kotlin.math.roundToInt

/**
 * Measures its content with sizes calculated as [fraction] of the values
 * supplied by [widthSource] and [heightSource]. A missing source, or one
 * supplying Int.MAX_VALUE, leaves the incoming constraints for that axis.
 *
 * @param fraction to take from the source values
 * @param inspectorInfo for inspector tool
 * @param widthSource to calculate the width from
 * @param heightSource to calculate the height from
 */
class FractionalSizeModifier(
    val fraction: Float,
    inspectorInfo: InspectorInfo.() -> Unit,

    val widthSource: Supplier<Int>? = null,
    val heightSource: Supplier<Int>? = null
) : LayoutModifier, InspectorValueInfo(
    inspectorInfo
) {

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        // Int.MAX_VALUE marks an axis with no source size. For example, a source of 400 with
        // fraction 0.5 gives 200, and 3 with 0.5 rounds to 2.
        val width = widthSource?.let {

            if (it.get() == Int.MAX_VALUE) {

                Int.MAX_VALUE
            } else {
                (it.get() * fraction).roundToInt()
            }
        } ?: Int.MAX_VALUE

        val height = heightSource?.let {
            if (it.get() == Int.MAX_VALUE) {
                Int.MAX_VALUE
            } else {
                (it.get() * fraction).roundToInt()
            }
        } ?: Int.MAX_VALUE

        // A sized axis sets min and max to the same value, forcing an exact size. An unsourced
        // axis keeps the incoming constraints.
        val minWidth = if (width != Int.MAX_VALUE) width else constraints.minWidth
        val minHeight = if (height != Int.MAX_VALUE) height else constraints.minHeight

        val newWidth = if (width == Int.MAX_VALUE) constraints.maxWidth else width
        val newHeight = if (height == Int.MAX_VALUE) constraints.maxHeight else height

        val newConstraints = Constraints(minWidth, newWidth, minHeight, newHeight)

        val placeable = measurable.measure(newConstraints)

        // The layout takes the child's measured size, and the child sits at the start-top corner,
        // mirrored in right-to-left layouts.
        return layout(placeable.width, placeable.height) {
            placeable.placeRelative(0, 0)
        }
    }

    /**
     * Equality covers both sources and the fraction, and hashCode uses the same fields, so the two
     * stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FractionalSizeModifier

        if (widthSource != other.widthSource) return false
        if (heightSource != other.heightSource) return false
        if (fraction != other.fraction) return false

        return true
    }

    override fun hashCode(): Int {
        var result = widthSource?.hashCode() ?: 0
        result = 31 * result + (heightSource?.hashCode() ?: 0)
        result = 31 * result + fraction.hashCode()
        return result
    }
}
