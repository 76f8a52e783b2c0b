package com.prirero.android.universalcapture.ui.container

import kotlinx.coroutines.CoroutineScope
import shared.TabPagerState

internal class UniversalCaptureIconSuspendLambda(
    private val pagerState: TabPagerState,
    private val index: Int
) : suspend (CoroutineScope) -> Unit {

    /**
     * Animates the pager to the tab at index inside the launched coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        TabPagerState.animateToPage(pagerState, index)
    }
}
