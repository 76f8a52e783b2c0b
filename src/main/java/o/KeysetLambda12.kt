/*
 * Draw callback that draws one line in the brush color on the stroke target only.
 */
package o

class KeysetLambda12(private val brush: Brush) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        scope.stroke.drawLine(brush.color, Dimension.from(0.0f), Dimension.from(0.0f))
    }
}
