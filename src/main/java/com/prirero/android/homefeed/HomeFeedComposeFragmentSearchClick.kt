/*
 * Search click handler: an empty query in the holder clears the feed search, and any other text is
 * searched with the flag true.
 */
package com.prirero.android.homefeed

import kotlin.Unit
import kotlin.jvm.functions.Function0

internal class HomeFeedComposeFragmentSearchClick(
    private val holder: HomeFeedComposeFragment.BlocksListStateHolder,
    private val fragment: HomeFeedComposeFragment,
) : Function0<Unit> {
    override fun invoke() {
        if (holder.query.value.length == 0) {
            fragment.viewModel.clearSearch()
        } else {
            fragment.viewModel.search(holder.query.value, true)
        }
    }
}
