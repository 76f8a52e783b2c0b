/*
 * Wraps a single child: intrinsic size queries pass straight to the child. Measuring asks the
 * implementer's childConstraints for new constraints, passes them through SizeUtils.constrain with
 * the incoming constraints, measures the child, and sizes the layout to the child.
 */
package app

interface LayoutMeasurePolicy : MeasureModifier {
    fun childConstraints(receiver: LayoutScope, layoutMeasurer: LayoutMeasurer, constraints: Long): Long

    override fun minIntrinsicWidth(simpleScope: MeasureReceiver, measurable: IntrinsicSizeProvider, height: Int): Int =
        measurable.minIntrinsicWidth(height)

    override fun maxIntrinsicWidth(simpleScope: MeasureReceiver, measurable: IntrinsicSizeProvider, height: Int): Int =
        measurable.maxIntrinsicWidth(height)

    override fun minIntrinsicHeight(simpleScope: MeasureReceiver, measurable: IntrinsicSizeProvider, width: Int) =
        measurable.minIntrinsicHeight(width)

    override fun maxIntrinsicHeight(simpleScope: MeasureReceiver, measurable: IntrinsicSizeProvider, width: Int) =
        measurable.maxIntrinsicHeight(width)

    override fun measure(layoutScope: LayoutScope, layoutMeasurer: LayoutMeasurer, constraints: Long): MeasuredLayout {
        // Implementers supply only childConstraints; the constrain step is applied to whatever it
        // returns.
        val child = layoutMeasurer.measure(
            SizeUtils.constrain(
                constraints,
                childConstraints(layoutScope, layoutMeasurer, constraints)
            )
        )
        return layoutScope.layout(child.width, child.height) {
            // The child is placed at PackedOffset.offset() inside a layout exactly its own size.
            MeasuredNode.PlacementContext.offset(this, child, PackedOffset.offset())
        }
    }
}
