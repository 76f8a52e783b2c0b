/*
 * Draws the tab-row indicator as a faded, rounded box placed over the tab of the pager's current
 * page.
 */
package com.prirero.android.attendancescanner.ui.container

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun SessionCheckInPaxList(
    tabPositions: List<TabPosition>,
    isInDarkMode: Boolean,
    pagerState: PagerState,
    localColors: SessionAttendanceColors
) {
    // tabPositions is indexed by currentPage, so it needs an entry for every page, or the lookup
    // throws. The 0.2 alpha fades the whole box, background included. In light mode the colour
    // already has alpha 0.4, so the effective opacity is 0.2 × 0.4 = 0.08. Dark mode uses a fixed
    // colour instead of the event colour.
    Box(
        modifier = Modifier
            .tabIndicatorOffset(tabPositions[pagerState.currentPage])
            .fillMaxSize()
            .padding(horizontal = 4.dp, vertical = 10.dp)
            .alpha(0.2f)
            .background(
                color = if (isInDarkMode) {
                    Color(0xFF3F4041)
                } else {
                    localColors.eventPrimary.copy(alpha = 0.4f)
                },
                shape = RoundedCornerShape(4.dp)
            )
    )
}
