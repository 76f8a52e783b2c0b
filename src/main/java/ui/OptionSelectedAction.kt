/*
 * Handles a picked option by closing the menu first and then passing the chosen string to the
 * wrapped callback.
 */
package ui

import kotlin.jvm.internal.Lambda

internal class OptionSelectedAction(
    private val function: (String) -> Unit,
    private val state: ContentBase<Boolean>,
) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(str: String) {
        val text = str
        ManifestSectionView.setMenuExpanded(this.state, false)
        this.function.invoke(text)
    }
}
