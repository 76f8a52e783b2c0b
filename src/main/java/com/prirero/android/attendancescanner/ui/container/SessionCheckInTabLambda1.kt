/*
 * Scrolls the pager to a fixed tab index when invoked, running the animated scroll in a coroutine
 * so the click handler returns immediately.
 */
package com.prirero.android.attendancescanner.ui.container

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.pager.PagerState

internal class SessionCheckInTabLambda1 internal constructor(internal val scope: CoroutineScope, internal val pagerState: PagerState, internal val index: Int) : Function0<Unit> {
  override fun invoke() {
    this.scope.launch {
      pagerState.animateScrollToPage(index)
    }
  }
}
