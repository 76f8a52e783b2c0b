/*
 * Layout modifier that measures its child with the incoming constraints unchanged and reports the
 * child's size as its own. The child is placed shifted by x and y, each rounded to whole pixels
 * through the measure scope. With rtlAware the child is placed through placeRelative, which also
 * gets the placement scope; otherwise it goes through place.
 */
package o

class OffsetModifier(
    val x: Float,
    val y: Float,
    val rtlAware: Boolean,
    function: Function1<AnimationScope, Unit>,
) : InspectableModifier(function), MeasuringModifier {

    override fun measure(
        measureScope: LayoutScope,
        measurer: LayoutMeasurer,
        constraints: Long,
    ): LayoutResult {

        // The offset does not enter the reported size, so the shift moves the child without
        // enlarging this layout's bounds.
        val layoutNode = measurer.measure(constraints)

        return measureScope.layout(
            layoutNode.width,
            layoutNode.height,
        ) {
            if (rtlAware) {
                MeasuredElement.Placement.placeRelative(
                    this,
                    layoutNode,
                    measureScope.roundToPx(
                        x,
                    ),
                    measureScope.roundToPx(
                        y,
                    ),
                )
            } else {
                MeasuredElement.Placement.place(
                    layoutNode,
                    measureScope.roundToPx(
                        x,
                    ),
                    measureScope.roundToPx(
                        y,
                    ),
                )
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherModifier = other as? OffsetModifier ?: return false
        // Both floats are compared through DensityUnits rather than with ==.
        return DensityUnits.areEqual(x, otherModifier.x)
            && DensityUnits.areEqual(
            y,
            otherModifier.y,
        )
            && rtlAware == otherModifier.rtlAware
    }

    override fun hashCode(): Int {
        // Hashes the same three fields that equals compares, folding them with the usual 31
        // multiplier.
        var result = DensityUnits.hash(x)
        result = 31 * result + DensityUnits.hash(
            y,
        )
        result = 31 * result + rtlAware.hashCode()
        return result
    }

    override fun toString(): String {
        return "OffsetModifier(" +
            "x=${DensityUnits.asString(x)}, " +
            "y=${DensityUnits.asString(y)}, " +
            "rtlAware=$rtlAware" +
            ")"
    }
}
