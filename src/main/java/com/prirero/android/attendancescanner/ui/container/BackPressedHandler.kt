/*
 * Handles a back press in priority order: a bottom sheet that is not hidden is closed first,
 * otherwise the pager moves back one page, and only on the first page with the sheet hidden does
 * navigation go up. Whichever branch runs, the host activity is then locked to portrait.
 */
package com.prirero.android.attendancescanner.ui.container

import android.content.pm.ActivityInfo
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class BackPressedHandler(
    private val sheetState: ModalBottomSheetState,
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val fragment: SessionCheckInFragment,
) : Function0<Unit> {
    override fun invoke() {
        if (sheetState.currentValue != ModalBottomSheetValue.Hidden) {
            // hide() and animateScrollToPage suspend, so they are launched in the scope and invoke
            // returns before the animation finishes.
            scope.launch {
                sheetState.hide()
            }
        } else if (pagerState.currentPage > 0) {
            scope.launch {
                pagerState.animateScrollToPage(pagerState.currentPage - 1)
            }
        } else {
            NavHostFragment.findNavController(fragment)
                .navigateUp()
        }
        // activity is null when the fragment is not attached, so the portrait request is made only
        // when an activity exists.
        val activity = fragment.activity
        if (activity != null) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }
}
