/*
 * Writes false to the shared delete-dialog flag, so readers of that state recompose with the
 * dialog hidden.
 */
package com.prirero.android.leads

import androidx.compose.runtime.MutableState
internal class SearchResultsDismissDialogAlt(
    private val shouldShowDeleteDialogDelegate: MutableState<Boolean>
) : () -> Unit {
    override operator fun invoke() {
        shouldShowDeleteDialogDelegate.value = false
    }
}
