/*
 * Draws the dashboard from DashboardTabState and the shared participant list used by the dashboard
 * and search tabs. DashboardTab makes one pager page per entry of duplicateTabs and keeps a tab
 * row's selection tied to the pager's current page. Each page is drawn by PaxList. Colours come
 * from LocalSessionAttendanceColors, and a tap on a row hands the row's paxId to onPaxClicked.
 */
package com.prirero.android.attendancescanner.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.prirero.android.attendancescanner.metadata.MetadataParam
import com.prirero.android.attendancescanner.ui.container.LocalSessionAttendanceColors
import com.prirero.android.attendancescanner.ui.container.SessionAttendanceColors
import common.LocalTranslations

/**
 * The session's dashboard: the lists of checked-in and not checked-in participants, a page each
 * under a tab row; a row opens the participant's sheet.
 */
@Composable
fun DashboardTab(state: DashboardTabState?, isInDarkMode: Boolean, onPaxClicked: (String) -> Unit) {
    // A null state draws nothing at all, not even the background.
    state ?: return
    val colors = LocalSessionAttendanceColors.current
    val trHelper = LocalTranslations.current
    // Dark mode paints the area around the lists with primaryBackground, light mode with
    // secondaryBackground.
    Column(Modifier.fillMaxSize().background(if (isInDarkMode) colors.primaryBackground else colors.secondaryBackground)) {
        val tabs = state.duplicateTabs
        // With no tabs only the empty, coloured column is left; no pager or tab row is created.
        if (tabs.isEmpty()) return@Column
        // The page count is read from tabs, so there is one page per list, for example two for
        // CheckedIn and NotCheckedIn.
        val listPagerState = rememberPagerState { tabs.size }
        val scope = rememberCoroutineScope()
        // The selected tab follows the pager's current page, so swiping between pages also moves
        // the selection.
        TabRow(selectedTabIndex = listPagerState.currentPage, backgroundColor = colors.primaryBackground, contentColor = colors.eventPrimary) {
            // A CheckedIn tab's title uses the checkedIn colour; every other tab uses
            // notCheckedIn.
            tabs.forEachIndexed { i, tab ->
                Tab(selected = i == listPagerState.currentPage, onClick = { dashboardTabScrollLauncher(scope, listPagerState, i) }) {
                    Text(
                        trHelper.getString(tab.title),
                        color = if (tab is PaxListTab.CheckedIn) colors.checkedIn else colors.notCheckedIn,
                        modifier = Modifier.padding(12.dp),
                    )
                }
            }
        }
        HorizontalPager(state = listPagerState, modifier = Modifier.fillMaxSize()) { page ->
            PaxList(tabs[page].labels, tabs[page].participants, colors, onPaxClicked)
        }
    }
}

/** Participant rows under a header of the metadata labels; a row's values follow the labels' order. */
@Composable
internal fun PaxList(
    labels: List<MetadataParam>,
    participants: List<ListPerson>,
    colors: SessionAttendanceColors,
    onPaxClicked: (String) -> Unit,
) {
    // Used for the dashboard pages and for search results alike.
    LazyColumn(Modifier.fillMaxSize().background(colors.primaryBackground)) {
        // The header is a single lazy item, so it scrolls away with the rows.
        item {
            Row(Modifier.fillMaxWidth().padding(12.dp)) {
                // Each label gets weight 1, so every column has the same width, for example 1/3 of
                // the row for three labels.
                labels.forEach { Text(it.keyName, Modifier.weight(1f), color = colors.secondaryText, fontWeight = FontWeight.Bold) }
            }
            Divider(color = colors.dividerColor)
        }
        // paxId is the item key, and LazyColumn needs keys to be unique, so each participant may
        // appear once per list.
        items(participants, key = { it.paxId }) { person ->
            Row(Modifier.fillMaxWidth().clickable { onPaxClicked(person.paxId) }.padding(12.dp)) {
                // Values get the same equal weights as the header, so they line up under the
                // labels only when metadata has the labels' count and order.
                person.metadata.forEach { Text(it.value, Modifier.weight(1f), color = colors.primaryText) }
            }
            Divider(color = colors.dividerColor)
        }
    }
}
