/*
 * Hides the delete dialog on the search results screen by writing false to the shared flag.
 */
package com.prirero.android.leads

import androidx.compose.runtime.MutableState
internal class SearchResultsDismissDialog(
    private val shouldShowDeleteDialogDelegate: MutableState<Boolean>
) : () -> Unit {
    override operator fun invoke() {
        shouldShowDeleteDialogDelegate.value = false
    }
}
