/*
 * Supplies the behaviour used for IntrinsicSize.Min. Content constraints come from the
 * measurable's max intrinsic height, and intrinsic height queries delegate to max intrinsic width.
 */
package o

internal object SignatureControllerViewExternalSyntheticLambda0 : IntrinsicMeasureFunction {
    override fun contentConstraints(
        scope: MeasureScope,
        measurable: TimestampedSource,
        constraints: Long
    ): Long {
        val size = measurable.maxIntrinsicHeight(ConstraintUtils.toHeight(constraints))
        return ConstraintUtils.DensityHelper.toWidthConstraints(size)
    }

    override fun maxIntrinsicHeight(
        scope: LayoutDirectionProvider,
        measurable: IndexMapper,
        size: Int
    ) = measurable.maxIntrinsicWidth(size)
}
