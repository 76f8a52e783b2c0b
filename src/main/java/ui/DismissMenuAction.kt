/*
 * Closes the menu by writing false into the shared expanded state when invoked.
 */
package ui

import kotlin.jvm.internal.Lambda

internal class DismissMenuAction(
    private val state: ContentBase<Boolean>
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        ManifestSectionView.setMenuExpanded(this.state, false)
    }
}
