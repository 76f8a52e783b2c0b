/*
 * Adds the other-leads rows to a lazy list, one for each position the paging items report. For
 * each index it builds a fresh OtherLeadsItemContent and invokes it with the item scope.
 */
package com.prirero.android.leads

import androidx.compose.foundation.lazy.LazyListScope
import androidx.paging.compose.LazyPagingItems
internal class OtherLeadsItemsBuilder(
    private val leads: LazyPagingItems<Lead.OtherLead>,
    private val fragment: LeadsListFragment,
    private val shouldShowUserInitials: Boolean,
    private val dirty: Int
) : (LazyListScope) -> Unit {
    override fun invoke(options: LazyListScope) {
        // itemCount can include positions whose data has not loaded yet. The content returns early
        // for those null entries.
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
