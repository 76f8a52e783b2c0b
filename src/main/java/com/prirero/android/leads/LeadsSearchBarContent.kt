/*
 * Composable body for the top bar's title slot, which uses the shared open flag to choose between
 * the fragment's title and a search field. The field reads and writes the shared search text
 * through a remembered text listener and submits through a search submit listener. It takes its
 * focus from the given focus requester, so an outer effect can focus it when search opens.
 */
package com.prirero.android.leads

import androidx.compose.ui.focus.FocusRequesterElement
import com.prirero.android.fragments.CoreFragment
import o.ColorPalette
import androidx.compose.ui.Modifier
import o.ComposerHandle
import o.FocusController
import o.FocusRequestHandle
import o.SearchField
import o.StateHolder
import o.TextComposable
import o.TextOverflowMode
import o.TranslationHelper

internal class LeadsSearchBarContent(
    private val fragment: LeadsListFragment,
    private val focusRequester: FocusRequestHandle,
    private val searchText: StateHolder<String>,
    private val localColors: ColorPalette,
    private val trHelper: TranslationHelper,
    private val searchOpen: StateHolder<Boolean>,
    private val keyboardController: FocusController?,
) : (ComposerHandle, Int) -> Unit {

    override fun invoke(c: ComposerHandle, changed: Int) {
        // Nothing changed since the last composition: skip this group.
        if ((changed and 0xb) == 2 && c.skipping) {

                c.skipToGroupEnd()

        } else {

            // Each branch sits in its own replaceable group with a distinct key, so toggling the
            // flag swaps the whole subtree instead of reusing slots from the other branch.
            if (!searchOpen.value) {

                    c.startReplaceableGroup(-441746699)

                val fragmentTitle = (fragment as CoreFragment).title
                // Ellipsis overflow cuts off a title that is too long for the bar.
                val overflow = TextOverflowMode.Companion.ellipsis()

                TextComposable.text(
                    fragmentTitle, null, 0L, 0L, null, null, null, 0L, null, null, 0L, overflow, false,
                    1, 0, null, null, c, 0, 3120, 120830,
                )

                    c.endReplaceableGroup()

            } else {

                    c.startReplaceableGroup(-441746547)

                val modifier = Modifier.Companion.then(FocusRequesterElement(focusRequester))
                val query = searchText.value
                val textState = searchText
                    // The listener is keyed on the text state holder, so it is rebuilt only when a
                    // different holder is passed in, not when the text itself changes.
                    c.startReplaceableGroup(1157296644)
                val textStateChanged = c.changed(textState)
                var onValueChange = c.rememberedValue()
                // Recreate the listener only when the captured state changed or nothing is remembered yet.
                if (textStateChanged ||
                    onValueChange === ComposerHandle.Companion.emptyValue()
                ) {
                    onValueChange = LeadsSearchTextListener(textState)
                        c.updateRememberedValue(onValueChange)
                }
                    c.endReplaceableGroup()
                // Typing updates only the local text state; the view model sees the query only on
                // submit.
                SearchField.searchField(
                    modifier,
                    query,
                    onValueChange as (String) -> Unit,
                    LeadsSearchSubmitListener(
                        keyboardController = keyboardController,
                        fragment = fragment,
                        searchText = searchText,
                    ),
                    localColors.searchFieldColors,
                    trHelper.translate("leads.search_placeholder"),
                    c,
                    0,
                    0,
                )
                    c.endReplaceableGroup()
            }
        }
    }
}
