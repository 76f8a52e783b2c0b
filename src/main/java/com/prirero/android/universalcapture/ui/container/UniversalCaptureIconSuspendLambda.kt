package com.prirero.android.universalcapture.ui.container

import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.pager.PagerState as TabPagerState

internal class UniversalCaptureIconSuspendLambda(
    private val pagerState: TabPagerState,
    private val index: Int
) : suspend (CoroutineScope) -> Unit {

    /**
     * Animates the pager to the tab at index inside the launched coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        pagerState.animateScrollToPage(index)
    }
}
