/*
 * Turns the measurable's min intrinsic height, queried at a size taken from the constraints, into
 * height constraints, while intrinsic height queries return the measurable's min intrinsic width.
 */
package o

object SignatureControllerViewExternalSyntheticLambda1 : IntrinsicMeasureFunction {
    override fun contentConstraints(
        scope: MeasureScope,
        measurable: TimestampedSource,
        constraints: Long
    ): Long {
        val size = measurable.minIntrinsicHeight(ConstraintUtils.fromSize(constraints))
        return ConstraintUtils.DensityHelper.toHeightConstraints(size)
    }

    override fun minIntrinsicHeight(
        scope: LayoutDirectionProvider,
        measurable: IndexMapper,
        size: Int
    ) = measurable.minIntrinsicWidth(size)
}
