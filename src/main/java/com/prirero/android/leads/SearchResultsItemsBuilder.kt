package com.prirero.android.leads

import androidx.compose.foundation.lazy.LazyListScope as CryptoOptions1

/**
 * Gives the list one row for each entry in searchResults.
 */
internal class SearchResultsItemsBuilder(
    private val screenState: LeadsListUiState,
    private val fragment: LeadsListFragment
) : (CryptoOptions1) -> Unit {
    override fun invoke(options: CryptoOptions1) {
        options.items(screenState.searchResults.size) { index ->
            SearchResultItemContent(screenState, fragment)(this, index)
        }
    }

}
