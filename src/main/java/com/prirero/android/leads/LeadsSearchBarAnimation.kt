/*
 * Composable body for the top bar's action slot. Outside the empty state it shows the fragment's
 * search button, passing the current open flag and a toggle action built from the same shared
 * search state.
 */
package com.prirero.android.leads

import o.ActionsScope
import o.ComposerHandle
import o.FocusController
import o.StateHolder

internal class LeadsSearchBarAnimation(
    private val isInEmptyState: Boolean,
    private val fragment: LeadsListFragment,
    private val searchOpen: StateHolder<Boolean>,
    private val keyboardController: FocusController?,
    private val searchText: StateHolder<String>,
) : (ActionsScope, ComposerHandle, Int) -> Unit {

    override fun invoke(
        scope: ActionsScope,
        c: ComposerHandle,
        changed: Int,
    ) {
        // Nothing changed since the last composition: skip this group.
        if ((changed and 0x51) == 16 && c.skipping) {

                c.skipToGroupEnd()

        } else if (!isInEmptyState) {
            // A new toggle action is built on every recomposition, so it always closes over the
            // current state holders and keyboard controller.
            fragment.SearchButton(
                searchOpen.value,
                LeadsSearchToggleAction(
                    fragment = fragment,
                    keyboardController = keyboardController,
                    searchText = searchText,
                    searchOpen = searchOpen,
                ),
                c,
                512,
            )
        }
    }
}
