/*
 * Suspends while listPagerState animates to page index, returning when it ends.
 */
package com.prirero.android.attendancescanner.ui

import androidx.compose.foundation.pager.PagerState
internal suspend fun dashboardTabScrollToPage(listPagerState: PagerState, index: Int) {
    listPagerState.animateScrollToPage(index)
}
