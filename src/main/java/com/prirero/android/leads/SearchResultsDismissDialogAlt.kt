package com.prirero.android.leads

import o.ba

/**
 * Behaves exactly like SearchResultsDismissDialog by writing false.
 */
internal class SearchResultsDismissDialogAlt(
    private val shouldShowDeleteDialogDelegate: ba<Boolean>
) : () -> Unit {
    override operator fun invoke() {
        LeadsListFragment.`SearchResults$lambda$7`(shouldShowDeleteDialogDelegate, false)
    }
}
