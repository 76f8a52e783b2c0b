/*
 * Stateless singleton draw callback that takes its line color from the scope's own pen stroke.
 */
package o

object KeysetLambda13 : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        scope.stroke.drawLine(scope.pen.stroke, Dimension.from(0.0f), Dimension.from(0.0f))
    }
}
