/*
 * Draws one search-result row. It reads the lead at an index from the screen state's results and
 * passes it to LeadRow with the search select and click handlers.
 */
package com.prirero.android.leads

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class SearchResultItemContent(
    private val screenState: LeadsListUiState,
    private val fragment: LeadsListFragment
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // There is no bounds or null check here, so the index must be below the size that
        // SearchResultsItemsBuilder read from searchResults.
        val lead = screenState.searchResults[index]
        fragment.LeadRow(
            lead = lead,
            isSelectionEnabled = screenState.isSelectionEnabled,
            isFirst = index == 0,
            onLeadSelected = SearchLeadSelectHandler(fragment),
            onLeadClicked = SearchLeadClickHandler(fragment),
            shouldShowUserInitials = screenState.shouldShowUserInitials,
        )
    }
}
