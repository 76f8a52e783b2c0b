/*
 * On a view-creation error, logs it, stops the refresh spinner, then shows the nav view's
 * load-error state.
 */
package com.prirero.android.fragments

import common.Logger
internal suspend fun ListNavFragment.onCreateViewError(e: Throwable) {
    Logger.log(e)
    navView.getBinding().swipeRefreshLayout.isRefreshing = false
    navView.onLoadError()
}
