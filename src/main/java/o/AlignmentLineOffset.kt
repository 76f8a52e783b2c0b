/*
 * Measures one child and pads it along a single axis. The padding places an alignment line a set
 * distance from the start edge and leaves a set distance between that line and the end edge. A
 * BaselineKey pads vertically, and any other key pads horizontally. Both offsets are clamped so
 * the padded size never exceeds the max constraint on that axis.
 */
package o

private class AlignmentLineOffset(
    val alignmentLine: AlignmentKey,
    val before: Dp,
    val after: Dp,
    inspectorInfo: (ItemHolder) -> Unit
) : InspectableModifier(inspectorInfo), LayoutModifier {
    init {
        require(before.value >= 0f || before == Dp.Unspecified) {
            "Padding from alignment line must be a non-negative number"
        }
        require(after.value >= 0f || after == Dp.Unspecified) {
            "Padding from alignment line must be a non-negative number"
        }
    }
    override fun MeasureScope.measure(
        measurable: TimestampedSource,
        constraints: Long
    ): MeasureResult {
        // Only the padded axis has its minimum dropped to 0, so the child can be smaller there and
        // the padding makes up the rest.
        val isHorizontal = alignmentLine is BaselineKey
        val placeable = measurable.measure(
            if (isHorizontal) constraints.copyFrom(minHeight = 0) else constraints.copyFrom(minWidth = 0)
        )
        // If the child does not report the line (Int.MIN_VALUE), the line is treated as sitting at
        // the child's start edge.
        val linePosition = placeable[alignmentLine].let {
            if (it != Int.MIN_VALUE) it else 0
        }
        val axisMax = if (isHorizontal) placeable.height else placeable.width
        val lastAxis = if (isHorizontal) constraints.maxHeightOf else constraints.maxWidthOf
        val beforePoint =
            if (before != Dp.Unspecified) roundToPx(before) else 0
        // For example, with before = 20px, a line at 12 in a 30px child and a 100px max, the
        // offset is 8 (range 0..70). With after = 10px, offsetAfter = 10 - 30 + 12 = -8, which
        // clamps to 0.
        val offsetBefore =
            (beforePoint - linePosition).coerceIn(0, lastAxis - axisMax)
        val afterPoint = if (after != Dp.Unspecified) roundToPx(after) else 0
        val offsetAfter =
            (afterPoint - axisMax + linePosition).coerceIn(0, lastAxis - axisMax - offsetBefore)
        // The cross axis keeps the child's own size. The padded axis adds both offsets, then is
        // raised to the min constraint.
        val layoutWidth = if (isHorizontal) {
            placeable.width
        } else {
            (placeable.width + offsetBefore + offsetAfter).coerceAtLeast(constraints.minWidthOf)
        }
        val layoutHeight = if (isHorizontal) {
            (placeable.height + offsetBefore + offsetAfter).coerceAtLeast(constraints.minHeightOf)
        } else {
            placeable.height
        }
        // The child sits offsetBefore in along the padded axis. Any extra size forced by the min
        // constraint ends up after it.
        return layout(layoutWidth, layoutHeight) {
            placeable.place(
                if (isHorizontal) 0 else offsetBefore,
                if (isHorizontal) offsetBefore else 0
            )
        }
    }

    /**
     * Equality and hash use only the line and both paddings, not the inspector info.
     */
    override fun hashCode(): Int {
        var result = alignmentLine.hashCode()
        result = 31 * result + before.hashCode()
        result = 31 * result + after.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherModifier = other as? AlignmentLineOffset ?: return false
        return alignmentLine == otherModifier.alignmentLine &&
                before == otherModifier.before &&
                after == otherModifier.after
    }

    override fun toString(): String =
        "AlignmentLineOffset(alignmentLine=$alignmentLine, before=$before, after=$after)"
}
