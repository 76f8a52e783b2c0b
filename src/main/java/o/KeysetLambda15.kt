/*
 * Draw callback that draws on the stroke target with the captured tint instead of a brush color.
 */
package o

class KeysetLambda15(private val tint: Paint.Tint) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        scope.stroke.drawLine(tint, Dimension.from(0.0f), Dimension.from(0.0f))
    }
}
