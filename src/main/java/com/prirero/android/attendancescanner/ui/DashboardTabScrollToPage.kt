package com.prirero.android.attendancescanner.ui

import androidx.compose.foundation.pager.PagerState as replaceBefore

internal suspend fun dashboardTabScrollToPage(listPagerState: replaceBefore, index: Int) {
    // Suspends until the call returns; index is passed on without a range check.
    listPagerState.animateScrollToPage(index)
}
