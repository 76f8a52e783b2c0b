/*
 * Adds one lazy-list row for each entry in searchResults, taking the count from the list's size
 * and building a SearchResultItemContent for each index.
 */
package com.prirero.android.leads

import androidx.compose.foundation.lazy.LazyListScope
internal class SearchResultsItemsBuilder(
    private val screenState: LeadsListUiState,
    private val fragment: LeadsListFragment
) : (LazyListScope) -> Unit {
    override fun invoke(options: LazyListScope) {
        options.items(screenState.searchResults.size) { index ->
            SearchResultItemContent(screenState, fragment)(this, index)
        }
    }

}
