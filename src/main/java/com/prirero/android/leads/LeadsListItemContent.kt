/*
 * Renders one paged lead row for a lazy list. It reads the lead at the given index and hands it to
 * the fragment's LeadRow with the selection and initials flags from the screen state, and it
 * routes selection and clicks back to the fragment's view model.
 */
package com.prirero.android.leads

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems

class LeadsListItemContent(
    private val leads: LazyPagingItems<Lead.MyLead>,
    private val fragment: LeadsListFragment,
    private val screenState: LeadsListUiState
) {

    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int
    ) {
        // LazyPagingItems returns null for a placeholder that has not loaded yet, and in that case
        // nothing is drawn for this slot.
        leads[index]?.let { lead ->
            fragment.LeadRow(
                lead = lead,
                isSelectionEnabled = screenState.isSelectionEnabled,
                isFirst = index == 0,
                onLeadSelected = { leadId ->
                    fragment.viewModel.onLeadSelected(leadId)
                },
                onLeadClicked = { leadId ->
                    fragment.viewModel.onLeadClicked(leadId)
                },
                shouldShowUserInitials = screenState.shouldShowUserInitials
            )
        }
    }
}
