/*
 * Draws the same tinted close icon as the other close lambda, using an if/else where that one
 * returns early, with the same result.
 */
package o

internal class CloseIconTintComposeLambda(private val style: PollStyle) : (Composer, Int) -> Unit {
    override fun invoke(Composer: Composer, int: Int) {
        // A skip happens only when the masked flags equal 2 and shouldSkip returns true.
        if ((int and 0xb) == 2 && Composer.shouldSkip()) {
            Composer.skipToGroupEnd()
        } else {
            Icon.draw(
                ComposeIconHelper.painter(com.prirero.android.R.drawable.close, Composer, 0),
                "close",
                null,
                this.style.palette[0].color,
                Composer,
                56,
                4,
            )
        }
    }
}
