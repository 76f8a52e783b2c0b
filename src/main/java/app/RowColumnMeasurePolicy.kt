/*
 * Builds a measure policy for a row or column from an orientation, an arrangement callback,
 * spacing, size mode and cross-axis alignment. measure gives every child to a new
 * RowColumnMeasureHelper, sizes the layout from its result, then asks that same helper to place
 * the children. The four intrinsic queries each pick a block by orientation and pass the spacing
 * rounded to pixels. The two top-level functions compute weighted intrinsic sizes along the main
 * and cross axes.
 */
package app

import androidx.compose.foundation.layout.LayoutOrientation
import androidx.compose.foundation.layout.SizeMode
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.min
import kotlin.math.roundToInt

fun createMeasurePolicy(
    orientation: LayoutOrientation,
    arrangement: (Int, IntArray, LayoutDirection, Density, IntArray) -> Unit,
    arrangementSpacing: Float,
    sizeMode: SizeMode,
    crossAxisAlignment: CrossAxisAlignment
) = object : MeasurePolicy {
    override fun measure(
        measureScope: MeasureScope,
        measurables: List<Measurable>,
        constraints: Long
    ): MeasureResult {
        // The helper and its null-filled array, one slot per child, are created on every call, so
        // no state carries over between measure passes.
        val measureHelper = RowColumnMeasureHelper(
            orientation,
            arrangement,
            arrangementSpacing,
            sizeMode,
            crossAxisAlignment,
            measurables,
            arrayOfNulls(measurables.size)
        )
        // The range 0 until size covers all children, and the same result is later used for
        // placement, so placement matches this measurement.
        val measureResult = measureHelper.measure(measureScope, constraints, 0, measurables.size)
        // The main axis is the width for a row and the height for a column: main 120 and cross 40
        // give a 120x40 row or a 40x120 column.
        val (layoutWidth, layoutHeight) = if (orientation == LayoutOrientation.Horizontal) {
            measureResult.mainAxisSize to measureResult.crossAxisSize
        } else {
            measureResult.crossAxisSize to measureResult.mainAxisSize
        }
        return measureScope.layout(layoutWidth, layoutHeight) {
            // Placement runs later, inside the layout block, with offset 0 and the scope's layout
            // direction.
            measureHelper.place(this, measureResult, 0, measureScope.layoutDirection)
        }
    }

    override fun minIntrinsicWidth(
        measureScope: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        height: Int
    ): Int {
        // For a row the width is the main axis, for a column the cross axis; all four intrinsic
        // methods follow this pattern and pass the other dimension.
        val block = if (orientation == LayoutOrientation.Horizontal) {
            IntrinsicMeasureBlocks.horizontalMinWidth
        } else {
            IntrinsicMeasureBlocks.verticalMinWidth
        }
        return block(measurables, height, measureScope.roundToPx(arrangementSpacing))
    }

    override fun minIntrinsicHeight(
        measureScope: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        width: Int
    ): Int {
        val block = if (orientation == LayoutOrientation.Horizontal) {
            IntrinsicMeasureBlocks.horizontalMinHeight
        } else {
            IntrinsicMeasureBlocks.verticalMinHeight
        }
        return block(measurables, width, measureScope.roundToPx(arrangementSpacing))
    }

    override fun maxIntrinsicWidth(
        measureScope: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        height: Int
    ): Int {
        val block = if (orientation == LayoutOrientation.Horizontal) {
            IntrinsicMeasureBlocks.horizontalMaxWidth
        } else {
            IntrinsicMeasureBlocks.verticalMaxWidth
        }
        return block(measurables, height, measureScope.roundToPx(arrangementSpacing))
    }

    override fun maxIntrinsicHeight(
        measureScope: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        width: Int
    ): Int {
        val block = if (orientation == LayoutOrientation.Horizontal) {
            IntrinsicMeasureBlocks.horizontalMaxHeight
        } else {
            IntrinsicMeasureBlocks.verticalMaxHeight
        }
        return block(measurables, width, measureScope.roundToPx(arrangementSpacing))
    }
}

// Weighted children are sized so that the largest size-to-weight ratio fits, unweighted ones add their own size.
fun mainAxisSize(
    measurables: List<IntrinsicMeasurable>,
    intrinsicSize: (IntrinsicMeasurable, Int) -> Int,
    crossAxisSize: Int,
    arrangementSpacingPx: Int
): Int {
    var totalWeight = 0f
    var fixedSpace = 0
    var maxWeightMainSize = 0
    for (index in measurables.indices) {
        val child = measurables[index]
        // A child without LayoutWeight parent data counts as unweighted, with weight 0.
        val factor = (child.parentData as? LayoutWeight)?.weight ?: 0f
        val size = intrinsicSize(child, crossAxisSize)
        // Negative weights fall into neither branch, so such children add no size, though they
        // still count toward spacing.
        if (factor == 0f) {
            fixedSpace += size
        } else if (factor > 0f) {
            totalWeight += factor
            // Example with spacing 8: an unweighted child of 30, weight 1 at size 40 and weight 2
            // at size 50 give ratios 40 and 25, so the max is 40.
            maxWeightMainSize = Math.max(maxWeightMainSize, (size / factor).roundToInt())
        }
    }
    // Continuing: 40 * 3 + 30 + 8 * 2 = 166, with spacing added once per gap between children.
    return (maxWeightMainSize * totalWeight).roundToInt() + fixedSpace +
        arrangementSpacingPx * (measurables.size - 1)
}

// Unweighted children take their space first; the rest is split by weight before measuring the cross axis.
fun crossAxisSize(
    measurables: List<IntrinsicMeasurable>,
    intrinsicSize: (IntrinsicMeasurable, Int) -> Int,
    crossAxisIntrinsicSize: (IntrinsicMeasurable, Int) -> Int,
    mainAxisLayoutSize: Int,
    arrangementSpacingPx: Int
): Int {
    var totalWeight = 0f
    // Spacing is reserved first, capped so it never exceeds the layout size.
    var fixedSpace = min(arrangementSpacingPx * (measurables.size - 1), mainAxisLayoutSize)
    var crossAxisMax = 0
    for (index in measurables.indices) {
        val child = measurables[index]
        val factor = (child.parentData as? LayoutWeight)?.weight ?: 0f
        if (factor == 0f) {
            // An unweighted child's main size is its intrinsic size with an unbounded cross axis,
            // clipped to the space still left; its cross size is then queried at that width.
            val mainAxisSpace = min(intrinsicSize(child, Int.MAX_VALUE), mainAxisLayoutSize - fixedSpace)
            fixedSpace += mainAxisSpace
            crossAxisMax = Math.max(crossAxisMax, crossAxisIntrinsicSize(child, mainAxisSpace))
        } else if (factor > 0f) {
            totalWeight += factor
        }
    }
    // Example: layout 200, three children and spacing 10 reserve 20; an unweighted child of 60
    // brings this to 80; weights 1 and 2 give a unit of 40, so 40 and 80.
    val weightUnit = if (totalWeight == 0f) {
        0
    } else if (mainAxisLayoutSize == Int.MAX_VALUE) {
        Int.MAX_VALUE
    } else {
        (Math.max(mainAxisLayoutSize - fixedSpace, 0) / totalWeight).roundToInt()
    }
    for (index in measurables.indices) {
        val child = measurables[index]
        val factor = (child.parentData as? LayoutWeight)?.weight ?: 0f
        if (factor > 0f) {
            // An unbounded main axis passes unbounded space on to each weighted child.
            val mainAxisMax = if (weightUnit == Int.MAX_VALUE) {
                Int.MAX_VALUE
            } else {
                (weightUnit * factor).roundToInt()
            }
            crossAxisMax =
                Math.max(crossAxisMax, crossAxisIntrinsicSize(child, mainAxisMax))
        }
    }
    // This is the largest cross size among all children, or 0 when there are none.
    return crossAxisMax
}
