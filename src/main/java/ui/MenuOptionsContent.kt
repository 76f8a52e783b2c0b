/*
 * Renders each option of a choice as a menu entry through the section view. Each entry gets a
 * selection callback that closes the menu and then passes the chosen string on.
 */
package ui

import kotlin.jvm.internal.Lambda

internal class MenuOptionsContent(
    private val event: PublishedManifest.Choice,
    private val consumer: ManifestSectionView,
    private val state: ContentBase<Boolean>,
    private val function: (String) -> Unit,
    private val flags: Int
    ) : Lambda<Unit>(3), Function3<ColumnLayoutScope, UiComposer, Int, Unit> {
    override fun invoke(scope: ColumnLayoutScope, composer: UiComposer, changed: Int) {
        // Renders unless the masked bits equal 16 while the composer can skip; in that case the
        // whole group is skipped.
        if (!((changed and 0x51) == 16) || !composer.skipping) {
            this.event.options.map { option ->
                // Reuses the remembered selection callback unless its inputs changed
                composer.startReplaceableGroup(511388516)
                val stateChanged = composer.changed(this.state)
                val functionChanged = composer.changed(this.function)
                var onSelect = composer.rememberedValue()
                if ((stateChanged or functionChanged) || onSelect === UiComposer.Companion.empty()) {
                    onSelect = OptionSelectedAction(this.function, this.state)
                    composer.updateRememberedValue(onSelect)
                }
                composer.endReplaceableGroup()
                // Only the parent flag bits under mask 896 are forwarded to each option.
                this.consumer.renderOption(option, onSelect as (String) -> Unit, composer, this.flags and 896)
            }
            return
        }
        composer.skipToGroupEnd()
    }
}
