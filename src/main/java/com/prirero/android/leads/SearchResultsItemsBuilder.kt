package com.prirero.android.leads

import o.CryptoOptions1

/**
 * Gives the list one row for each entry in searchResults.
 */
internal class SearchResultsItemsBuilder(
    private val screenState: LeadsListUiState,
    private val fragment: LeadsListFragment
) : (CryptoOptions1) -> Unit {
    override fun invoke(options: CryptoOptions1) {
        options.ProtoBufTypeBuilder(
            screenState.searchResults.size,
            itemContent = SearchResultItemContent(screenState, fragment)
        )
    }

}
