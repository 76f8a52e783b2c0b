/*
 * Composes the centre slot of the top bar, switching between an editable search field and the
 * fragment's title. When the holder is expanded and the visible state is true, the field is tied
 * to the given FocusRequester, shows holder.title and writes edits back through TopBarTitleChange.
 * Otherwise the fragment's title is drawn as plain text with ellipsis overflow. The search
 * callback is remembered across recompositions and rebuilt only when focusCallback or onClick
 * changes.
 */
package com.prirero.android.homefeed

import androidx.compose.ui.focus.FocusRequesterElement
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import o.FocusCallback
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.Modifier
import androidx.compose.runtime.MutableState
import o.SearchTextField
import o.TextComposable
import o.TextOverflowKind

internal class TopBarContent(
    private val holder: HomeFeedComposeFragment.BlocksListStateHolder,
    private val fragment: HomeFeedComposeFragment,
    private val specs: FocusRequester,
    private val focusCallback: FocusCallback?,
    private val onClick: Function0<Unit>,
    private val parentChanged: Int,
    private val color: Long,
    private val visible: MutableState<Boolean>
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Both conditions must hold: with expanded set but visible false, the plain title is
            // still shown.
            if (holder.expanded && visible.value) {
                composer.startReplaceableGroup(1234652041)
                // A FocusRequester moves focus only once it is attached to a node, so this
                // modifier is what makes requestFocus on specs land on the field.
                val modifier: Modifier = Modifier.then(FocusRequesterElement(specs))
                val text: String = holder.title.value
                val onValueChange: Function1<String, Unit> = TopBarTitleChange(holder)
                // This nested group holds the remembered search callback and is separate from the
                // branch group opened above.
                composer.startReplaceableGroup(511388516)
                val callbackChanged = composer.changed(focusCallback)
                val clickChanged = composer.changed(onClick)
                var onSearch: Any? = composer.rememberedValue()
                // Recreate the remembered callback only when its inputs changed or nothing was remembered yet
                if (callbackChanged or clickChanged || onSearch === Composer.Empty) {
                    onSearch = TopBarFocusChange(focusCallback, onClick)
                    composer.updateRememberedValue(onSearch)
                }
                composer.endReplaceableGroup()
                SearchTextField.render(
                    modifier,
                    text,
                    onValueChange,
                    onSearch as Function1<String, Unit>,
                    color,
                    null,
                    composer,
                    0xe000 and (parentChanged shl 6),
                    32
                )
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(1234651929)
                val it: String = fragment.title
                val overflow: Int = TextOverflowKind.ellipsis()
                TextComposable.Text(
                    it,
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    overflow,
                    false,
                    1,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    3120,
                    120830
                )
                composer.endReplaceableGroup()
            }
        }
        return
    }

}
