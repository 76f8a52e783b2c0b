/*
 * Click action that opens the delete dialog by setting the shared dialog state to true.
 */
package com.prirero.android.leads

import androidx.compose.runtime.MutableState

class MyLeadsScreenDeleteAction(
    private val shouldShowDeleteDialog: MutableState<Boolean>
) : Function0<Unit> {

    override fun invoke() {
        shouldShowDeleteDialog.value = true
    }
}
