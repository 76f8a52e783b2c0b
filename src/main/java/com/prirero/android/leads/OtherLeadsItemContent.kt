package com.prirero.android.leads

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
internal class OtherLeadsItemContent(
    private val leads: LazyPagingItems<Lead.OtherLead>,
    private val fragment: LeadsListFragment,
    private val shouldShowUserInitials: Boolean,
    private val dirty: Int
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // Reading the entry also tells paging which position is shown. A null entry draws nothing
        // for that index.
        val lead = leads[index] ?: return
        // Other leads can never be selected, so isSelectionEnabled is always false.
        fragment.LeadRow(
            lead = lead,
            isSelectionEnabled = false,
            isFirst = index == 0,
            onLeadSelected = OtherLeadSelectHandler(fragment),
            onLeadClicked = OtherLeadClickHandler(fragment),
            shouldShowUserInitials = shouldShowUserInitials,
        )
    }
}
