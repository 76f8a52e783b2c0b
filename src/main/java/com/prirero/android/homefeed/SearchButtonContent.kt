/*
 * Draws the label of a search button: a close icon titled "Close" when showClose is set, otherwise
 * a search icon titled "Search" after hiding the soft keyboard. Each branch sits in its own
 * replaceable group with a distinct key, so the composer can tell the two apart across
 * recompositions.
 */
package com.prirero.android.homefeed

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import o.CloseIcon
import androidx.compose.runtime.Composer
import o.IconButtonLabel
import o.IconImage
import o.IconSet
import o.KeyboardHost
import o.SearchIcon

internal class SearchButtonContent(private val showClose: Boolean) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // The whole body is skipped when the masked change flags equal 2 and the composer reports
        // that it may skip.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (showClose) {
                composer.startReplaceableGroup(-887009381)
                IconButtonLabel.render(
                    CloseIcon.of(IconSet.defaultSet()),
                    "Close",
                    null,
                    0L,
                    composer,
                    48,
                    12
                )
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(-887009215)
                val icon = SearchIcon.of(IconImage.Companion, composer)
                // The keyboard is hidden on every composition of this branch, not only the first
                // time it appears.
                KeyboardHost.current.hideKeyboard()
                IconButtonLabel.render(
                    icon,
                    "Search",
                    null,
                    0L,
                    composer,
                    0,
                    12
                )
                composer.endReplaceableGroup()
            }
        }
        return
    }

}
