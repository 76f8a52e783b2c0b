/*
 * Click handler that launches a new coroutine in the held scope, which animates the pager to the
 * stored page index.
 */
package com.prirero.android.universalcapture.ui.container

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.pager.PagerState
internal class UniversalCaptureIconLambda(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val index: Int
) : () -> Unit {

    override fun invoke() {
        scope.launch(block = UniversalCaptureIconSuspendLambda(pagerState, index))
    }
}
