/*
 * Hides the delete dialog by writing false to the shared flag, so composables that read that state
 * recompose.
 */
package com.prirero.android.leads

import androidx.compose.runtime.MutableState
internal class MyLeadsDismissDialog(
    private val shouldShowDeleteDialogDelegate: MutableState<Boolean>
) : () -> Unit {
    override operator fun invoke() {
        shouldShowDeleteDialogDelegate.value = false
    }
}
