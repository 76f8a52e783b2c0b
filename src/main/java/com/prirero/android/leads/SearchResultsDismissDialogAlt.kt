package com.prirero.android.leads

import androidx.compose.runtime.MutableState as ba

/**
 * Behaves exactly like SearchResultsDismissDialog by writing false.
 */
internal class SearchResultsDismissDialogAlt(
    private val shouldShowDeleteDialogDelegate: ba<Boolean>
) : () -> Unit {
    override operator fun invoke() {
        shouldShowDeleteDialogDelegate.value = false
    }
}
