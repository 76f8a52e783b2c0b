/*
 * Draws the close icon tinted with the first palette colour of the poll style, unless the composer
 * lets this call skip.
 */
package o

internal class CloseIconComposeLambda(private val style: PollStyle) : (Composer, Int) -> Unit {
    override fun invoke(Composer: Composer, int: Int) {
        // When the masked flag bits equal 2 and shouldSkip agrees, the icon from the previous
        // composition is kept and nothing is drawn.
        if ((int and 0xb) == 2 && Composer.shouldSkip()) {
            Composer.skipToGroupEnd()
            return
        }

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
