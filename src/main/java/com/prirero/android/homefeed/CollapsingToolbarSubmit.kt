/*
 * Dispatches the query currently in holder's searchState through the dispatcher, without touching
 * any focus callback.
 */
package com.prirero.android.homefeed

import o.SearchDispatcher
import o.ValueHolder

internal class CollapsingToolbarSubmit(
    private val dispatcher: SearchDispatcher,
    private val holder: HomeFeedComposeFragment.BlocksListStateHolder
) : Function0<Unit> {

    override fun invoke() {
        SearchDispatcher.dispatch(this.dispatcher, (this.holder.searchState as ValueHolder<*>).getValue() as String)
    }
}
