package com.prirero.android.leads

import androidx.compose.runtime.MutableState as ba

/**
 * Clears the search results delete-dialog flag.
 */
internal class SearchResultsDismissDialog(
    private val shouldShowDeleteDialogDelegate: ba<Boolean>
) : () -> Unit {
    override operator fun invoke() {
        shouldShowDeleteDialogDelegate.value = false
    }
}
