/*
 * Cancels the optional focus callback, resets the dispatcher, then sets the search query to an
 * empty string, in that order.
 */
package com.prirero.android.homefeed

import o.FocusCallback
import o.SearchDispatcher

internal class CollapsingToolbarResetAction(
    private val callback: FocusCallback?,
    private val dispatcher: SearchDispatcher,
    private val holder: HomeFeedComposeFragment.BlocksListStateHolder
) : Function0<Unit> {
    override fun invoke() {
        callback?.onCancel()
        dispatcher.reset()
        this.holder.searchState.updateQuery("")
    }
}
