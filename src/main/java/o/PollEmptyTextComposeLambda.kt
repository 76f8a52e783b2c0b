/*
 * Shows a title as centred text in a row with no modifier, and skips recomposition when the caller
 * reports no change.
 */
package o

internal class PollEmptyTextComposeLambda(private val title: String) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(rowScope: RowScope, Composer: Composer, int: Int) {
        // These masked flag bits must equal 16 and shouldSkip must return true before the text is
        // left as it is.
        if ((int and 0x51) == 16 && Composer.shouldSkip()) {
            Composer.skipToGroupEnd()
        } else {
            TextComposable.text(
                this.title,
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                TextAlignment.box(TextAlignment.center()),
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                Composer,
                0,
                0,
                130558,
            )
        }
    }
}
