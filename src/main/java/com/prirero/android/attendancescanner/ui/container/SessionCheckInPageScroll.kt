/*
 * Moves the pager to the given page at once, without animation; it must run inside a coroutine.
 */
package com.prirero.android.attendancescanner.ui.container

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState

@OptIn(ExperimentalFoundationApi::class)
private suspend fun scrollToPage(pagerState: PagerState, page: Int) {
    pagerState.scrollToPage(page)
}
