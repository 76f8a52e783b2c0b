package com.prirero.android.leads

import o.ba

/**
 * Behaves exactly like MyLeadsDismissDialog by writing false to the same flag.
 */
internal class MyLeadsDismissDialogAlt(
    private val shouldShowDeleteDialogDelegate: ba<Boolean>
) : () -> Unit {
    override operator fun invoke() {
        LeadsListFragment.`MyLeadsScreen$lambda$14`(shouldShowDeleteDialogDelegate, false)
    }
}
