package com.prirero.android.leads

import o.ba

/**
 * Clears the search results delete-dialog flag.
 */
internal class SearchResultsDismissDialog(
    private val shouldShowDeleteDialogDelegate: ba<Boolean>
) : () -> Unit {
    override operator fun invoke() {
        LeadsListFragment.`SearchResults$lambda$7`(shouldShowDeleteDialogDelegate, false)
    }
}
