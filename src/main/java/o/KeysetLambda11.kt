/*
 * Draw callback that draws a line in the brush color on the scope's stroke target first, then on
 * its fill target.
 */
package o

class KeysetLambda11(private val brush: Brush) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        scope.stroke.drawLine(brush.color, Dimension.from(0.0f), Dimension.from(0.0f))
        scope.fill.drawLine(brush.color, Dimension.from(0.0f), Dimension.from(0.0f))
    }
}
