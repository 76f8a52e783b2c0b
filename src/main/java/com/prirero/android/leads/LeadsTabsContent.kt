/*
 * Draws two leads tabs, my leads and other leads, each with a translated title and the matching
 * total from the screen state. A tab is selected when the pager's current page equals its index.
 * Tapping a tab scrolls the pager to that page in a coroutine launched in the given scope.
 * Paddings and title colors are picked per tab and per dark mode.
 */
package com.prirero.android.leads

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import o.LeadsListColors
import o.PagerState
import o.Translator

class LeadsTabsContent(
    val pagerState: PagerState,
    private val localColors: LeadsListColors,
    private val scope: CoroutineScope,
    private val trHelper: Translator,
    private val isInDarkMode: Boolean,
    private val screenState: LeadsListUiState
) {

    @Composable
    operator fun invoke() {
        // Two tabs: my leads and other leads
        for (index in 0 until 2) {
            // Index 0 is my leads and index 1 is other leads.
            val isSelected = pagerState.currentPage == index
            val isMyLeads = index == 0
            // These paddings match those in LeadsTabsIndicator so the highlight box lines up with
            // its tab: the first tab gets 8dp start and 2dp end, and the second gets 4dp start and
            // 8dp end.
            val startPadding = if (index == 0) 8.dp else 4.dp
            val endPadding = if (index == 0) 2.dp else 8.dp
            // scrollToPage is called inside scope.launch so the click handler itself never
            // suspends.
            Tab(
                selected = isSelected,
                onClick = { scope.launch { pagerState.scrollToPage(index) } },
                modifier = Modifier.padding(startPadding, 8.dp, endPadding, 8.dp),
                text = {
                    val tabText = if (isMyLeads) {
                        trHelper.translate("leads.my_leads")
                    } else {
                        trHelper.translate("leads.other_leads")
                    }
                    val color = when {
                        // Dark mode is checked first, so in dark mode the selected and unselected
                        // titles share one color.
                        isInDarkMode -> localColors.darkModeColor
                        isSelected -> localColors.selectedColor
                        else -> localColors.unselectedColor
                    }
                    Text(
                        text = tabText,
                        modifier = Modifier.padding(top = 8.dp),
                        color = color,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                },
                icon = {
                    val total = if (isMyLeads) {
                        // The total goes in the tab's icon slot, which places the large number
                        // above the title text.
                        screenState.myLeadsTotal
                    } else {
                        screenState.otherLeadsTotal
                    }
                    Text(
                        text = total.toString(),
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold
                    )
                },
                selectedContentColor = localColors.selectedColor,
                unselectedContentColor = localColors.unselectedColor
            )
        }
    }
}
