/*
 * Suspending effect that turns the pager's current page into a flow with snapshotFlow and collects
 * each change. It stays suspended while the calling coroutine runs.
 */
package com.prirero.android.leads

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.pager.PagerState

class LeadsTabsPageEffect(
    private val pagerState: PagerState,
    private val fragment: LeadsListFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        snapshotFlow { pagerState.currentPage }
            .collect {
            }
    }

}
