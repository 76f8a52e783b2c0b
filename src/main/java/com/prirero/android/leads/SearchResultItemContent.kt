package com.prirero.android.leads

import o.NewMeetingRepositoryperformSearchOnServer2invokeSuspendinlinedexecuteAppScriptFlowdefault221
import androidx.compose.runtime.Composer as collectInitialPrefetchPositions

internal class SearchResultItemContent(
    private val screenState: LeadsListUiState,
    private val fragment: LeadsListFragment
) : (NewMeetingRepositoryperformSearchOnServer2invokeSuspendinlinedexecuteAppScriptFlowdefault221, Int, collectInitialPrefetchPositions, Int) -> Unit {
    override fun invoke(
        scope: NewMeetingRepositoryperformSearchOnServer2invokeSuspendinlinedexecuteAppScriptFlowdefault221,
        index: Int,
        composer: collectInitialPrefetchPositions,
        changed: Int
    ) {
        // There is no null check here, unlike the other item contents; the index must lie within
        // searchResults.
        val lead = screenState.searchResults[index]
        // Selection and initials both follow the screen state; only the first result gets the top
        // divider.
        fragment.LeadRow(
            lead = lead,
            isSelectionEnabled = screenState.isSelectionEnabled(),
            shouldShowTopDivider = index == 0,
            onLongPress = SearchLeadSelectHandler(fragment),
            onClick = SearchLeadClickHandler(fragment),
            shouldShowUserInitials = screenState.shouldShowUserInitials,
            bindItem = composer,
            onDirty = 2097152,
            0,
        )
    }
}
