/*
 * Search field submit handler that hides the keyboard and runs the view model's search.
 */
package com.prirero.android.leads

import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.runtime.MutableState
internal class LeadsSearchSubmitListener(
    private val keyboardController: SoftwareKeyboardController?,
    private val fragment: LeadsListFragment,
    private val searchText: MutableState<String>,
) : (String) -> Unit {

    override fun invoke(it: String) {
        keyboardController?.hide()
        // The query comes from the shared text state, not from the submitted argument.
        fragment.viewModel.onSearch(searchText.value)
    }
}
