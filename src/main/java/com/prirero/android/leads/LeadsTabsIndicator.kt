/*
 * Draws the highlight behind the selected leads tab as a rounded box. Its position comes from the
 * pager and tab-position modifiers, and it is padded to match the selected tab's own padding.
 */
package com.prirero.android.leads

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import o.AccountDataModel
import o.LeadsListColors
import o.PagerState
import o.pagerTabModifier
import o.tabIndicatorModifier

class LeadsTabsIndicator(
    val pagerState: PagerState,
    private val isInDarkMode: Boolean,
    private val localColors: LeadsListColors
) {

    @Composable
    operator fun invoke(
        tabPositions: List<AccountDataModel>
    ) {
        val modifier = tabIndicatorModifier(pagerTabModifier(Modifier, pagerState, tabPositions))
        // Uses the same split as the tabs: 8dp start and 2dp end on page 0, otherwise 4dp start
        // and 8dp end.
        val startPadding = if (pagerState.currentPage == 0) 8.dp else 4.dp
        val endPadding = if (pagerState.currentPage == 0) 2.dp else 8.dp
        // The fill is the selected color at 20% alpha in light mode, and a fixed color in dark
        // mode.
        val tabModifier = modifier.padding(startPadding, 8.dp, endPadding, 8.dp)
        // Drawn behind the tabs
        Box(
            modifier = tabModifier
                .zIndex(-1f)
                .background(
                    color = if (isInDarkMode) Color(0xFF3F4041) else localColors.selectedColor.copy(
                        alpha = 0.2f
                    ),
                    shape = RoundedCornerShape(4.dp)
                )
        )
    }
}
