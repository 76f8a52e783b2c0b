/*
 * Sets the held FocusTransactor's bookmarked flag to true on each call.
 */
package com.prirero.android.homefeed

import o.FocusTransactor

internal class CollapsingToolbarBookmarkAction(private val transactor: FocusTransactor) : Function0<Unit> {
    override fun invoke() {
        this.transactor.setBookmarked(true)
    }
}
