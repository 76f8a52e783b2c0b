/*
 * Places children along a spiral that starts at the centre of the available area and widens
 * outwards, stretched horizontally, putting each child at the first spiral point where it fits
 * inside the area without overlapping an earlier one. All children are measured first with their
 * minimums relaxed, then placed in order, and the spiral angle carries over from one child to the
 * next.
 */
package wordcloud

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import kotlin.math.cos
import kotlin.math.sin

object WordCloudMeasurePolicy: MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val angleIncrement = 0.1

        val childConstraints = constraints.copy(minWidth = 0, minHeight = 0)
        val width = childConstraints.maxWidth
        val height = childConstraints.maxHeight

        // For a 400 by 200 px area this is 3.0, so horizontal offsets grow three times as fast as
        // vertical ones.
        val dirX = width*1.5 /height // Horizontal stretch of the spiral

        val placedItems = mutableListOf<Rect>() // Track placed items
        // Held in a one-element array so the placement lambda can advance it; it is never reset
        // between children, so later children start further out.
        val spiralAngle = DoubleArray(1).also { it[0] = 0.0 } // Current spiral angle, shared by all items
        val measuredObjects = measurables.map { measure ->
            measure.measure(childConstraints)
        }

        return layout(width, height) {
            measuredObjects.forEach { measure ->
                var x = ((width - measure.width) / 2 + spiralAngle[0] * dirX * cos(spiralAngle[0])).toInt()
                var y = ((height - measure.height) / 2 + spiralAngle[0] * sin(spiralAngle[0])).toInt()
                var bounds = Rect(
                    Offset(x.toFloat(), y.toFloat()),
                    Offset((measure.width + x).toFloat(), (measure.height + y).toFloat())
                )

                // Walk outwards along the spiral until the item lies inside the area without
                // overlapping a placed item, or until it has moved far outside the area
                do {
                    if (bounds.top >= 0 && bounds.bottom <= height &&
                        bounds.left >= 0 && bounds.right <= width &&
                        placedItems.none { it.overlaps(bounds) }
                    ) {
                        break
                    }
                    spiralAngle[0] += angleIncrement
                    x = ((width - measure.width) / 2 + spiralAngle[0] * dirX * cos(spiralAngle[0])).toInt()
                    y = ((height - measure.height) / 2 + spiralAngle[0] * sin(spiralAngle[0])).toInt()
                    bounds = Rect(
                        Offset(x.toFloat(), y.toFloat()),
                        Offset((measure.width + x).toFloat(), (measure.height + y).toFloat())
                    )
                } while (bounds.left >= -2 * width && bounds.right <= 2 * width &&
                    bounds.top >= -2 * height && bounds.bottom <= 2 * height
                )

                // Recording the bounds makes later children avoid this one.
                placedItems.add(bounds)
                measure.place(x, y)
            }
        }
    }
}
