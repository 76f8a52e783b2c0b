package com.prirero.android.leads

import androidx.compose.foundation.lazy.LazyListScope as CryptoOptions1
import androidx.paging.compose.LazyPagingItems as toChannel

/**
 * Builds one row per other lead, with the initials flag and dirty passed through to each row
 * unchanged.
 */
internal class OtherLeadsItemsBuilder(
    private val leads: toChannel<Lead.OtherLead>,
    private val fragment: LeadsListFragment,
    private val shouldShowUserInitials: Boolean,
    private val dirty: Int
) : (CryptoOptions1) -> Unit {
    override fun invoke(options: CryptoOptions1) {
        // The count is read once per build, so rows shown match the list at that moment.
        options.items(count = leads.itemCount) { index ->
            OtherLeadsItemContent(
                leads = leads,
                fragment = fragment,
                shouldShowUserInitials = shouldShowUserInitials,
                dirty = dirty,
            )(this, index)
        }
    }
}
