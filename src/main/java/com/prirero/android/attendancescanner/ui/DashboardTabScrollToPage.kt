package com.prirero.android.attendancescanner.ui

import o.replaceBefore

internal suspend fun dashboardTabScrollToPage(listPagerState: replaceBefore, index: Int) {
    // Suspends until the call returns; index is passed on without a range check.
    replaceBefore.BuiltInFictitiousFunctionClassFactory(listPagerState, index)
}
