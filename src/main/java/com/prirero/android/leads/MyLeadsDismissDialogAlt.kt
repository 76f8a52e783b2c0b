/*
 * Writes false to the shared delete-dialog flag, which hides the dialog for any composable that
 * reads it.
 */
package com.prirero.android.leads

import androidx.compose.runtime.MutableState
internal class MyLeadsDismissDialogAlt(
    private val shouldShowDeleteDialogDelegate: MutableState<Boolean>
) : () -> Unit {
    override operator fun invoke() {
        shouldShowDeleteDialogDelegate.value = false
    }
}
