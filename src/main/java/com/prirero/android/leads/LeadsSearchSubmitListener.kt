package com.prirero.android.leads

import androidx.compose.ui.platform.SoftwareKeyboardController as FocusController
import androidx.compose.runtime.MutableState as StateHolder

internal class LeadsSearchSubmitListener(
    private val keyboardController: FocusController?,
    private val fragment: LeadsListFragment,
    private val searchText: StateHolder<String>,
) : (String) -> Unit {

    /**
     * The submitted argument is ignored, and the search uses the current searchText value instead.
     */
    override fun invoke(it: String) {
        keyboardController?.hide()
        fragment.viewModel.onSearch(searchText.value)
    }
}
