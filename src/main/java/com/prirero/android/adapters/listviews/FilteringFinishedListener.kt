package com.prirero.android.adapters.listviews

/** Told by a filtering list adapter how its last search or filter pass ended. */
interface FilteringFinishedListener {

    enum class FilterResult { NOTHING_MATCH_FILTERS, NOTHING_MATCH_SEARCH, MATCHES_FOUND }

    fun onFilteringFinished(listFiltersResult: FilterResult)
}
