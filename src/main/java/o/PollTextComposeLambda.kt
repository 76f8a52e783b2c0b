/*
 * Shows a title as full-width centred text in a row, and skips recomposition when nothing changed.
 */
package o

internal class PollTextComposeLambda(private val title: String) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(rowScope: RowScope, Composer: Composer, int: Int) {
        // The early return leaves the earlier text in place when the masked bits equal 16 and
        // shouldSkip returns true.
        if ((int and 0x51) == 16 && Composer.shouldSkip()) {
            Composer.skipToGroupEnd()
            return
        }

        // Unlike the empty-text variant, this passes a fill-width modifier, with 48 and 130556 as
        // its flag values.
        TextComposable.text(
            this.title,
            SizeModifiers.fillWidth(Modifier2),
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
            48,
            0,
            130556,
        )
    }
}
