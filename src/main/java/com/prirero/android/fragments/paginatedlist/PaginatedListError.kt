package com.prirero.android.fragments.paginatedlist

/**
 * Why a paginated list shows its empty view: a page came back empty (RemotePagingSource), for a
 * search, for the selected filters, or with neither. PaginatedListNavFrg picks texts and the
 * button's action by it.
 */
sealed class PaginatedListError : Throwable() {
    object NoResultsForSearchQuery : PaginatedListError()
    object NoResultsForFilters : PaginatedListError()
    object NoData : PaginatedListError()
}
