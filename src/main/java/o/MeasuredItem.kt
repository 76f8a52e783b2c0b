package o

import androidx.compose.ui.unit.LayoutDirection
import o.mg

/**
 * Lines up [placeables] one after another along the main axis and works out where each of them
 * goes. The main axis is vertical when [isVertical] is set and horizontal otherwise.
 */
class MeasuredItem(
    val index: Int,
    private val placeables: List<mg>,
    private val isVertical: Boolean,
    private val crossAxisAlignment: ItemAlignment.Horizontal?,
    private val mainAxisAlignment: ItemAlignment.Vertical?,
    private val layoutDirection: LayoutDirection,
    private val reverse: Boolean,
    private val spaceBetweenItems: Int,
    private val startLine: Int,
    private val arrangement: ArrangementInfo,
    private val additionalMainSpace: Int,
    private val constraints: Long,
    val key: Any?
) {
    // Total sum of the main axis size of [placeables]
    internal val sumMainSize: Int

    // Sum of the main axis sizes plus [additionalMainSpace], never below zero
    internal val sumSpaceBetweenItems: Int

    // Largest cross axis size of [placeables]
    internal val maxCrossSize: Int

    init {
        // Calculate the sum of the main axis size and the largest cross axis size of all the children
        var sumMainSize = 0
        var maxCrossSize = 0
        // Example: children with main sizes 10 and 20 and cross sizes 5 and 8 give sumMainSize 30
        // and maxCrossSize 8. An empty list leaves both at zero.
        for (i in placeables.indices) {
            val child = placeables[i]
            sumMainSize += if (isVertical) {
                child.BuiltInFictitiousFunctionClassFactory_4
            } else {
                child.findIgnoreUnknownProperties_3
            }
            maxCrossSize = maxOf(
                maxCrossSize,
                if (!isVertical) {
                    child.BuiltInFictitiousFunctionClassFactory_4
                } else {
                    child.findIgnoreUnknownProperties_3
                }
            )
        }
        this.sumMainSize = sumMainSize

        // Example: a main size of 30 with additionalMainSpace of -40 gives 0 rather than -10.
        sumSpaceBetweenItems = (sumMainSize + additionalMainSpace).coerceAtLeast(0)
        this.maxCrossSize = maxCrossSize
    }

    fun getItem(
        layoutMain: Int,
        height: Int,
        width: Int
    ): PositionedItem {
        val positions = ArrayList<PositionedChild>()

        val size = if (isVertical) width else height

        var mainAxisPosition: Int = layoutMain
        // Compute the offset of each child
        for (placeIndex in placeables.indices) {
            val child = placeables[placeIndex]
            val crossAxis: Int
            val position: Long
            if (isVertical) {
                // A vertical item requires crossAxisAlignment; a null one throws
                // IllegalArgumentException here.
                crossAxis = requireNotNull(crossAxisAlignment)
                    .align(child.findIgnoreUnknownProperties_3, height, layoutDirection)
                // The low 32 bits hold the main position and the high 32 bits hold the cross
                // offset. The mask keeps a negative main position from filling the high half with
                // sign bits. Main 10 and cross 3 give (3 shl 32) or 10.
                position = AgendaModel.fromPacked(
                    x = mainAxisPosition.toLong().and(0xFFFFFFFF).or(crossAxis.toLong().shl(32))
                )
            } else {
                // A horizontal item requires mainAxisAlignment; a null one throws here.
                crossAxis = requireNotNull(mainAxisAlignment)
                    .align(child.BuiltInFictitiousFunctionClassFactory_4, width)
                // The halves are swapped: the cross offset goes in the low 32 bits and the main
                // position in the high 32 bits.
                position = AgendaModel.fromPacked(
                    x = crossAxis.toLong().and(0xFFFFFFFF).or(mainAxisPosition.toLong().shl(32))
                )
            }
            // This runs after the offset is taken, so each child starts where the previous one
            // ended. From layoutMain 0, sizes 10 and 20 start at 0 and 10.
            mainAxisPosition += if (isVertical) {
                child.BuiltInFictitiousFunctionClassFactory_4
            } else {
                child.findIgnoreUnknownProperties_3
            }
            positions.add(
                PositionedChild(
                    offset = position,
                    placeable = child
                )
            )
        }

        return PositionedItem(
            index = layoutMain,
            spanCount = index,
            key = key,
            size = sumMainSize,
            spaces = -spaceBetweenItems,
            lane = size + startLine,
            vertical = isVertical,
            positions = positions,
            arrangementInfo = arrangement,
            placementConstraints = constraints,
            reverseLayout = reverse,
            crossAxisSize = size
        )
    }
}
