package com.prirero.android.leads

import androidx.compose.foundation.lazy.LazyItemScope as NewMeetingRepositoryperformSearchOnServer2invokeSuspendinlinedexecuteAppScriptFlowdefault221
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems as toChannel

internal class OtherLeadsItemContent(
    private val leads: toChannel<Lead.OtherLead>,
    private val fragment: LeadsListFragment,
    private val shouldShowUserInitials: Boolean,
    private val dirty: Int
) {
    @Composable
    operator fun invoke(
        scope: NewMeetingRepositoryperformSearchOnServer2invokeSuspendinlinedexecuteAppScriptFlowdefault221,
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
