/*
 * Writes each string it receives as the new query in holder's searchState.
 */
package com.prirero.android.homefeed

internal class CollapsingToolbarQueryClearer(private val holder: HomeFeedComposeFragment.BlocksListStateHolder) : Function1<String, Unit> {

    override fun invoke(query: String) {
        this.holder.searchState.updateQuery(query)
    }
}
