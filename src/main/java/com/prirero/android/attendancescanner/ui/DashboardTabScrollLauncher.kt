/*
 * Starts a coroutine in scope that animates listPagerState to page index, so callers need not
 * suspend.
 */
package com.prirero.android.attendancescanner.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.pager.PagerState
internal fun dashboardTabScrollLauncher(
    scope: CoroutineScope,
    listPagerState: PagerState,
    index: Int
) {
    scope.launch {
        dashboardTabScrollToPage(listPagerState, index)
    }
}
