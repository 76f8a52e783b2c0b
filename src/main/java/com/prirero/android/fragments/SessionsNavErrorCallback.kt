/*
 * Background task with an empty body whose outcome drives the UI: a failure shows a message
 * dialog, and success refreshes the filters.
 */
package com.prirero.android.fragments

import common.BackgroundTask
import common.MessageDialogs
import java.io.IOException

internal class SessionsNavErrorCallback(private val fragment: SessionsNavFragment) : BackgroundTask() {
  @Throws(IOException::class)
  override fun doInBackground() {
  }

  override fun onError(e: Throwable) {
    super.onError(e)
    MessageDialogs.show(
      fragment.childFragmentManager,
      1600,
      "general.operation_failed"
    )
  }

  override fun onSuccess() {
    // Skipped when navView is null; otherwise passes the fragment's current filters document.
    fragment.navView?.updateFilters(fragment.filtersDocument)
  }
}
