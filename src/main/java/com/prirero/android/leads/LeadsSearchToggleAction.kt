package com.prirero.android.leads

import androidx.compose.ui.platform.SoftwareKeyboardController as FocusController
import androidx.compose.runtime.MutableState as StateHolder

internal class LeadsSearchToggleAction(
    private val fragment: LeadsListFragment,
    private val keyboardController: FocusController?,
    private val searchText: StateHolder<String>,
    private val searchOpen: StateHolder<Boolean>,
) : () -> Unit {

    override fun invoke() {
        // When text is present, the button clears the search and the field stays open. Only an
        // empty field toggles search open or closed.
        if (searchText.value.length > 0) {
            fragment.viewModel.onClearSearch()
            searchText.value = ""
        } else {
            keyboardController?.hide()
            searchOpen.value = !searchOpen.value
        }
    }
}
