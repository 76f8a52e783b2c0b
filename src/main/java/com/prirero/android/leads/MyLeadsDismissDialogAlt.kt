package com.prirero.android.leads

import androidx.compose.runtime.MutableState as ba

/**
 * Behaves exactly like MyLeadsDismissDialog by writing false to the same flag.
 */
internal class MyLeadsDismissDialogAlt(
    private val shouldShowDeleteDialogDelegate: ba<Boolean>
) : () -> Unit {
    override operator fun invoke() {
        shouldShowDeleteDialogDelegate.value = false
    }
}
