/*
 * Suspend block launched by UniversalCaptureIconLambda; it animates the pager to the stored page
 * index and returns once that scroll animation finishes.
 */
package com.prirero.android.universalcapture.ui.container

import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.pager.PagerState
internal class UniversalCaptureIconSuspendLambda(
    private val pagerState: PagerState,
    private val index: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        pagerState.animateScrollToPage(index)
    }
}
