/*
 * With showClear set and a non-empty query, clears the view model's search and empties the query;
 * otherwise it runs onClear.
 */
package com.prirero.android.homefeed

import o.FocusCallback
import o.ValueHolder

internal class SearchButtonAction(
    private val showClear: Boolean,
    private val holder: HomeFeedComposeFragment.BlocksListStateHolder,
    private val fragment: HomeFeedComposeFragment,
    private val callback: FocusCallback?,
    private val onClear: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        // Example: showClear false runs onClear only; showClear true with an empty query cancels
        // the callback first.
        if (!this.showClear || ((this.holder.searchState as ValueHolder<*>).getValue() as String).length <= 0) {
            if (this.showClear) {
                callback?.onCancel()
            }
            this.onClear()
        } else {
            HomeFeedComposeFragment.`access$getViewModel`(this.fragment).clearSearch()
            this.holder.searchState.updateQuery("")
        }
    }
}
