/*
 * Opens the delete dialog by writing true to the shared flag, which the dismiss actions reset to
 * false.
 */
package com.prirero.android.leads

import androidx.compose.runtime.MutableState
internal class SearchShowDeleteDialog(
    private val shouldShowDeleteDialogDelegate: MutableState<Boolean>
) : () -> Unit {
    override operator fun invoke() {
        shouldShowDeleteDialogDelegate.value = true
    }
}
