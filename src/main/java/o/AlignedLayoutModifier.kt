package o

import androidx.compose.foundation.layout.Direction
import androidx.compose.ui.unit.LayoutDirection

class AlignedLayoutModifier(
        private val direction: Direction,
        private val matchParent: Boolean,
        private val alignment: (SizeUtil, LayoutDirection) -> LayoutOffset,
        private val key: Any,
        inspect: (AnimationScope.() -> Unit)
) : MeasuringModifier, InspectableModifier(inspect) {

    override fun LayoutScope.measure(measurable: LayoutMeasurer, constraints: Constraints): LayoutResult {
        // Minimum height required to display this element
        val minHeight = if (direction == Direction.Horizontal) constraints.minHeight else 0

        // Minimum width required to display this element
        val minWidth = if (direction == Direction.Vertical) constraints.minWidth else 0

        // When matchParent is set, the max is unbounded on the axes the direction covers

        // Maximum height allowable to display this element
        val maxHeight = if (direction == Direction.Horizontal || !matchParent) {
            constraints.maxHeight
        } else {
            Int.MAX_VALUE
        }

        // Maximum width allowable to display this element
        val maxWidth = if (direction == Direction.Vertical || !matchParent) {
            constraints.maxWidth
        } else {
            Int.MAX_VALUE
        }

        val childConstraints = SizeUtils.constraints(minWidth, maxWidth, minHeight, maxHeight)

        val nodeElements = measurable.measure(childConstraints)

        // The child may end up smaller or larger than the parent allows; its size is clamped into
        // the incoming constraints, so leftover space goes negative when the child overflows.
        val contentWidth = nodeElements.width.coerceIn(constraints.minWidth, constraints.maxWidth)
        val contentHeight = nodeElements.height.coerceIn(constraints.minHeight, constraints.maxHeight)
        return layout(contentWidth, contentHeight) {
            val leftOverWidth = contentWidth - nodeElements.width
            val leftOverHeight = contentHeight - nodeElements.height
            // Masking the height to 32 bits keeps a negative height from sign-extending over the
            // width bits; width 10 and height -4 pack to 0x0000000AFFFFFFFC.
            var offsetList = alignment(
                    // width in the high 32 bits, height in the low 32 bits
                    SizeUtil((leftOverWidth.toLong() shl 32) or (leftOverHeight.toLong() and 0xffffffffL)),
                    this@measure.layoutDirection
            )
            nodeElements.place(offsetList)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other !is AlignedLayoutModifier) {
            return false
        }
        // The alignment and inspect lambdas are not compared, so two instances with equal
        // direction, matchParent and key are equal even with different lambdas.
        return direction == other.direction && matchParent == other.matchParent && key == other.key
    }

    override fun hashCode(): Int {
        // Uses exactly the fields that equals compares, so equal instances hash alike.
        var result = direction.hashCode()
        result = 31 * result + matchParent.hashCode()
        result = 31 * result + key.hashCode()
        return result
    }
}
