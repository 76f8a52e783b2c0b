package com.prirero.android.fragments

import android.view.View
import common.ErrorLogger

/**
 * Error handler for failures while loading the sessions.
 */
internal suspend fun handleSessionsNavError(fragment: SessionsNavFragment, e: Throwable) {
  // The error is logged first; both view updates are skipped when the nav view is null.
  ErrorLogger.log(e)

  // hide the progress of the Sessions list and show the error state
  fragment.navView?.binding()?.progressView?.visibility = View.GONE
  fragment.navView?.showErrorState()
}
