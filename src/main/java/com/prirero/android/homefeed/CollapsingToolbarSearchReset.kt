/*
 * On a click, cancels the optional focus callback, then dispatches the current search query
 * through the dispatcher.
 */
package com.prirero.android.homefeed

import o.ClickEvent
import o.FocusCallback
import o.SearchDispatcher
import o.ValueHolder

internal class CollapsingToolbarSearchReset(
    private val callback: FocusCallback?,
    private val dispatcher: SearchDispatcher,
    private val holder: HomeFeedComposeFragment.BlocksListStateHolder
) : Function1<ClickEvent, Unit> {

    override fun invoke(event: ClickEvent) {
        callback?.onCancel()
        // searchState must hold a String here, or the cast throws.
        SearchDispatcher.dispatch(this.dispatcher, (this.holder.searchState as ValueHolder<*>).getValue() as String)
    }
}
