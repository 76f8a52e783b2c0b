/*
 * Opens the menu by setting the shared expanded state to true.
 */
package ui

import kotlin.jvm.internal.Lambda

class ExpandMenuAction(
    private val state: ContentBase<Boolean>
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        ManifestSectionView.setMenuExpanded(this.state, true)
    }
}
