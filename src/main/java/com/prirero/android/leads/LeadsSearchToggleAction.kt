/*
 * Search button action that clears a nonempty query in both the view model and the field, or else
 * hides the keyboard and flips the open flag.
 */
package com.prirero.android.leads

import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.runtime.MutableState
internal class LeadsSearchToggleAction(
    private val fragment: LeadsListFragment,
    private val keyboardController: SoftwareKeyboardController?,
    private val searchText: MutableState<String>,
    private val searchOpen: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        // A nonempty query therefore takes one tap to clear and another tap to close.
        if (searchText.value.length > 0) {
            fragment.viewModel.onClearSearch()
            searchText.value = ""
        } else {
            keyboardController?.hide()
            searchOpen.value = !searchOpen.value
        }
    }
}
