/*
 * Value-change handler that copies each edit of the search field into the shared text state.
 */
package com.prirero.android.leads

import androidx.compose.runtime.MutableState
internal class LeadsSearchTextListener(
    private val searchText: MutableState<String>,
) : (String) -> Unit {

    override fun invoke(value: String) {
        searchText.value = value
    }
}
