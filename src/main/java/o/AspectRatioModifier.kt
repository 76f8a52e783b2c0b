/*
 * Sizes a single child so that its width divided by its height equals aspectRatio, and reports
 * intrinsic sizes that follow the same ratio. measureLayout works through a fixed list of
 * candidate sizes built by the four try helpers. Each helper takes one side from a constraint
 * bound and derives the other side from the ratio. The first candidate that is not IntSize.Zero is
 * used, and the child is measured at exactly that size. IntSize.Zero is the shared "no candidate"
 * result, returned whenever a helper cannot produce a positive, acceptable size.
 */
package o

import kotlin.math.roundToInt

/**
 * Attempt to size the element to have the same ratio of width / height as the given [aspectRatio].
 */
class AspectRatioModifier(
    private val aspectRatio: Float,
    matchHeightConstraintsFirst: Boolean,
    inspectorInfo: InspectorInfo.() -> Unit
) : InspectableModifier(inspectorInfo), LayoutModifier {
    // The flag passed to the constructor decides whether height constraints are tried first.
    private val matchHeightConstraintsFirst: Boolean = matchHeightConstraintsFirst

    /**
     * Zero, negative and NaN ratios all fail this check (NaN > 0 is false) and throw
     * IllegalArgumentException at construction, so every division by aspectRatio below has a
     * positive divisor.
     */
    init {
        require(aspectRatio > 0) {
            "aspectRatio $aspectRatio must be > 0"
        }
    }

    override fun MeasureScope.measureLayout(
        measurable: TimestampedSource,
        constraints: Constraints
    ): Placeable {
        // Each candidate is tried in turn until one is not IntSize.Zero.
        var size: IntSize
        if (matchHeightConstraintsFirst) {
            // The height-first order is max height, max width, min height, min width, each checked
            // against the constraints, then the same four again without the check.
            size = tryMaxHeight(constraints, enforceConstraints = true)
            if (size == IntSize.Zero) {
                size = tryMaxWidth(constraints, enforceConstraints = true)
                if (size == IntSize.Zero) {
                    size = tryMinHeight(constraints, enforceConstraints = true)
                    if (size == IntSize.Zero) {
                        size = tryMinWidth(constraints, enforceConstraints = true)
                        if (size == IntSize.Zero) {
                            // Reached only when all four checked candidates failed; the unchecked
                            // pass may return a size outside the constraints, e.g. maxHeight 100,
                            // maxWidth 200 and ratio 3 give 300x100.
                            size = tryMaxHeight(constraints, enforceConstraints = false)
                            if (size == IntSize.Zero) {
                                size = tryMaxWidth(constraints, enforceConstraints = false)
                                if (size == IntSize.Zero) {
                                    size = tryMinHeight(constraints, enforceConstraints = false)
                                    if (size == IntSize.Zero) {
                                        size = tryMinWidth(constraints, enforceConstraints = false)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Candidates run in a fixed order: max width, max height, min width, min height. The
            // first pass requires each result to satisfy the constraints, and the second pass
            // repeats the order without that check. The first size that is not IntSize.Zero wins.
            // This branch runs when matchHeightConstraintsFirst is false.
            size = tryMaxWidth(constraints, enforceConstraints = true)
            if (size == IntSize.Zero) {
                size = tryMaxHeight(constraints, enforceConstraints = true)
                if (size == IntSize.Zero) {
                    size = tryMinWidth(constraints, enforceConstraints = true)
                    if (size == IntSize.Zero) {
                        size = tryMinHeight(constraints, enforceConstraints = true)
                        if (size == IntSize.Zero) {
                            size = tryMaxWidth(constraints, enforceConstraints = false)
                            if (size == IntSize.Zero) {
                                size = tryMaxHeight(constraints, enforceConstraints = false)
                                if (size == IntSize.Zero) {
                                    size = tryMinWidth(constraints, enforceConstraints = false)
                                    if (size == IntSize.Zero) {
                                        size = tryMinHeight(constraints, enforceConstraints = false)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // If all eight candidates returned IntSize.Zero, e.g. both maxima are Int.MAX_VALUE and
        // both minima are 0, the child is measured with the incoming constraints untouched and the
        // ratio is not applied.
        val placeable = measurable.measure(
            if (size != IntSize.Zero) Constraints.fixed(size.width, size.height) else constraints
        )
        // The reported size is the child's measured size rather than the candidate itself, and the
        // child is placed at the origin.
        return layout(placeable.width, placeable.height) {
            placeable.placeRelative(0, 0)
        }
    }

    override fun minWidthForHeight(
        scope: LayoutDirectionProvider,
        measurable: IndexMapper,
        height: Int
    ): Int {
        // Int.MAX_VALUE marks an unbounded height, from which no ratio-based width can be derived,
        // so the child's own intrinsic is used; otherwise height 100 with ratio 1.5 gives 150.
        return if (height != Int.MAX_VALUE) {
            (height * aspectRatio).roundToInt()
        } else {
            measurable.minIntrinsicWidth(height)
        }
    }

    override fun maxWidthForHeight(
        scope: LayoutDirectionProvider,
        measurable: IndexMapper,
        height: Int
    ): Int {
        // Same rule as minWidthForHeight, except that an unbounded height falls back to the
        // child's max intrinsic width.
        return if (height != Int.MAX_VALUE) {
            (height * aspectRatio).roundToInt()
        } else {
            measurable.maxIntrinsicWidth(height)
        }
    }

    override fun minHeightForWidth(
        scope: LayoutDirectionProvider,
        measurable: IndexMapper,
        width: Int
    ): Int {
        // Width is divided by the ratio, so width 150 with ratio 1.5 gives 100; an unbounded width
        // falls back to the child's min intrinsic height.
        return if (width != Int.MAX_VALUE) {
            (width / aspectRatio).roundToInt()
        } else {
            measurable.minIntrinsicHeight(width)
        }
    }

    override fun maxHeightForWidth(
        scope: LayoutDirectionProvider,
        measurable: IndexMapper,
        width: Int
    ): Int {
        // Same division as minHeightForWidth, except that an unbounded width falls back to the
        // child's max intrinsic height.
        return if (width != Int.MAX_VALUE) {
            (width / aspectRatio).roundToInt()
        } else {
            measurable.maxIntrinsicHeight(width)
        }
    }

    /**
     * Fixes the width at constraints.maxWidth and derives the height, e.g. maxWidth 300 with ratio
     * 1.5 gives 300x200.
     */
    private fun tryMaxWidth(constraints: Constraints, enforceConstraints: Boolean): IntSize {
        val constraintsMaxWidth = constraints.maxWidth
        // An unbounded maximum cannot anchor a size, so this candidate is skipped.
        if (constraintsMaxWidth == Int.MAX_VALUE) {
            return IntSize.Zero
        }
        val calculatedValue = (constraintsMaxWidth / aspectRatio).roundToInt()
        // A derived side that rounds to 0 or less gives no candidate, e.g. maxWidth 1 with ratio 4
        // gives 0.25, which rounds to 0.
        val size = if (calculatedValue > 0) {
            // width in the upper 32 bits, height in the lower 32 bits
            IntSize((constraintsMaxWidth.toLong() shl 32) or (calculatedValue.toLong() and 0xffffffffL))
        } else {
            return IntSize.Zero
        }
        // Only the first pass rejects sizes outside the constraints; with enforceConstraints
        // false, the size is returned even if the derived side exceeds its bound.
        if (enforceConstraints && !constraints.isSatisfiedBy(size)) {
            return IntSize.Zero
        }

        return size
    }

    /**
     * Fixes the height at constraints.maxHeight and multiplies to get the width, e.g. maxHeight
     * 200 with ratio 1.5 gives 300x200, packed with the width in the upper bits as in tryMaxWidth.
     */
    private fun tryMaxHeight(constraints: Constraints, enforceConstraints: Boolean): IntSize {
        val constraintsMaxHeight = constraints.maxHeight
        if (constraintsMaxHeight == Int.MAX_VALUE) {
            return IntSize.Zero
        }
        val calculatedValue = (constraintsMaxHeight * aspectRatio).roundToInt()
        val size = if (calculatedValue > 0) {
            IntSize((calculatedValue.toLong() shl 32) or (constraintsMaxHeight.toLong() and 0xffffffffL))
        } else {
            return IntSize.Zero
        }
        if (enforceConstraints && !constraints.isSatisfiedBy(size)) {
            return IntSize.Zero
        }

        return size
    }

    /**
     * There is no Int.MAX_VALUE check here, and a minWidth of 0 derives a height of 0, so it
     * always yields IntSize.Zero.
     */
    private fun tryMinWidth(constraints: Constraints, enforceConstraints: Boolean): IntSize {
        val constraintsMinWidth = constraints.minWidth
        val calculatedValue = (constraintsMinWidth / aspectRatio).roundToInt()
        val size = if (calculatedValue > 0) {
            IntSize((constraintsMinWidth.toLong() shl 32) or (calculatedValue.toLong() and 0xffffffffL))
        } else {
            return IntSize.Zero
        }
        if (enforceConstraints && !constraints.isSatisfiedBy(size)) {
            return IntSize.Zero
        }

        return size
    }

    /**
     * Height-side counterpart of tryMinWidth, e.g. minHeight 40 with ratio 0.5 gives 20x40.
     */
    private fun tryMinHeight(constraints: Constraints, enforceConstraints: Boolean): IntSize {
        val constraintsMinHeight = constraints.minHeight
        val calculatedValue = (constraintsMinHeight * aspectRatio).roundToInt()
        val size = if (calculatedValue > 0) {
            IntSize((calculatedValue.toLong() shl 32) or (constraintsMinHeight.toLong() and 0xffffffffL))
        } else {
            return IntSize.Zero
        }
        if (enforceConstraints && !constraints.isSatisfiedBy(size)) {
            return IntSize.Zero
        }

        return size
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        val otherModifier = other as? AspectRatioModifier ?: return false
        // Equality depends on both aspectRatio and the flag.
        return aspectRatio == otherModifier.aspectRatio &&
            matchHeightConstraintsFirst == otherModifier.matchHeightConstraintsFirst
    }

    /**
     * Combines the same two fields that equals compares, so equal modifiers hash alike.
     */
    override fun hashCode(): Int {
        return aspectRatio.hashCode() * 31 + matchHeightConstraintsFirst.hashCode()
    }

    override fun toString(): String {
        return "AspectRatioModifier(aspectRatio=$aspectRatio)"
    }
}
