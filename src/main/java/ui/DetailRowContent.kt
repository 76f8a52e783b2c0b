/*
 * Draws one detail as a row: its label aligned to the start, then its value aligned to the end and
 * weighted 1 so it fills the remaining width.
 */
package ui

import kotlin.jvm.internal.Lambda

class DetailRowContent(
    private val properties: PublishedManifest.Detail
) : Lambda<Unit>(3), Function3<RowLayoutScope, UiComposer, Int, Unit> {
    override fun invoke(scope: RowLayoutScope, composer: UiComposer, changed: Int) {
        // Adds the scope's change state when the caller did not supply it
        val dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
        // Skips only when the masked bits equal 18 and skipping is allowed; for example, changed 0
        // with an unchanged scope gives dirty 2, which masks to 2, so the row still renders.
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val detail = this.properties
        PollText.render(detail.label, null, 0L, 0L, null, null, null, 0L, null, TextAlignment.box(TextAlignment.Companion.start()), 0L, 0, false, 0, 0, null, null, composer, 0, 0, 130558)
        PollText.render(detail.value, RowLayoutScope.weighted(scope, ComposeModifier, 1.0f), 0L, 0L, null, null, null, 0L, null, TextAlignment.box(TextAlignment.Companion.end()), 0L, 0, false, 0, 0, null, null, composer, 0, 0, 130556)
    }
}
