/*
 * Singleton factory function that builds a new TextStyles on each call.
 */
package o

object DefaultTextStyleFactory : () -> TextStyles {
    override fun invoke(): TextStyles {
        return TextStyles()
    }
}
