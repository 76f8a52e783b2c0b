package com.prirero.android.leads

import o.ba

/**
 * Sets the delete-dialog flag to show the dialog from search results.
 */
internal class SearchShowDeleteDialog(
    private val shouldShowDeleteDialogDelegate: ba<Boolean>
) : () -> Unit {
    override operator fun invoke() {
        LeadsListFragment.`SearchResults$lambda$7`(shouldShowDeleteDialogDelegate, true)
    }
}
