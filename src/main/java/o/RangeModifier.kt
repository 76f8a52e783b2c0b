/*
 * Keeps the constraints from the latest measure pass in a state flow and derives bounds from them;
 * currentBounds returns the first non-empty result, suspending while the stored constraints are
 * empty.
 */
package o

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

class RangeModifier : BoundsProvider, LayoutModifier {

    val constraints = MutableStateFlow(Constraints.wrap(ConstraintDefaults.defaultPacked()))

    override suspend fun currentBounds(): Bounds {
        return RangeFlow(constraints).first()
    }

    override fun MeasureScope.measure(measurable: TimestampedSource, constraints: Long): Layout {
        this@RangeModifier.constraints.value = Constraints.wrap(constraints)
        val placeable = measurable.measure(constraints)
        return layout(placeable.width, placeable.height) {
            // The child sits at the origin and this layout takes its size.
            placeable.placeRelative(0, 0)
        }
    }
}
