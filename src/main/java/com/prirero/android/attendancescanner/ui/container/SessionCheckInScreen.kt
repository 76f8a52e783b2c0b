/*
 * Lays out the session check-in screen from one SessionCheckInUiState and sends the user's actions
 * up through callbacks. Taps in participant lists go to onSessionRegisteredPaxClick tagged Lookup,
 * scans go to onSessionScanned, search text goes to onSearchTextChanged, and the sheet's register
 * action goes to onRegisterPax. One coroutine scope and one pager state are shared: the tab row,
 * the pager and each tab's content use the pager state, and the scope is passed to the sheet
 * content and to the tab clicks. ModalBottomSheetLayout wraps the whole screen, with its
 * visibility set by sheetState.
 */
package com.prirero.android.attendancescanner.ui.container

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.Image
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.compose.ui.unit.dp
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.attendancescanner.ui.BottomSheetOpenSource
import com.prirero.android.attendancescanner.ui.CheckInButtonType
import com.prirero.android.attendancescanner.ui.SessionCheckInUiState
import common.ComposeScreenNavigator
import common.LocalTranslations
import o.PollToolbar

/**
 * The session check-in screen: a toolbar with the session's title, then a progress indicator
 * while the session loads, or the tabs (one tab is shown as it is, several under a tab row with a
 * page each), below the sheet that shows a participant and registers them.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SessionCheckInScreen(
    colors: SessionAttendanceColors,
    sheetState: ModalBottomSheetState,
    viewState: SessionCheckInUiState,
    screenStyle: JsonNode,
    isDarkMode: Boolean,
    navigator: ComposeScreenNavigator,
    onSearchTextChanged: (String) -> Unit,
    onSessionScanned: (String) -> Unit,
    onSessionRegisteredPaxClick: (String, BottomSheetOpenSource) -> Unit,
    onRegisterPax: (String, CheckInButtonType) -> Unit,
    onCloseSheet: () -> Unit,
    onClose: () -> Unit,
) {
    // The translations from the composition, used for the tab titles and given to the sheet
    // content.
    val trHelper = LocalTranslations.current
    // This scope lives as long as the screen is composed, and is passed to the sheet content and
    // to the tab click handlers.
    val scope = rememberCoroutineScope()
    // Every list tap is tagged Lookup, which tells it apart from a sheet opened by a scan.
    val onPaxClicked: (String) -> Unit = { onSessionRegisteredPaxClick(it, BottomSheetOpenSource.Lookup) }
    // The sheet content is always composed from viewState; sheetState only decides whether it is
    // shown.
    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetBackgroundColor = colors.primaryBackground,
        sheetContent = {
            Column(Modifier.fillMaxWidth()) {
                // Gets the same viewState, scope and sheetState as the screen, and calls
                // onRegisterPax for the sheet's action.
                SessionCheckInBottomSheetContent(trHelper, colors, viewState, scope, sheetState, onRegisterPax)
            }
        },
    ) {
        Column(Modifier.fillMaxSize().background(colors.primaryBackground)) {
            PollToolbar(
                title = viewState.title,
                backgroundColor = colors.toolbar,
                contentColor = colors.onToolbar,
                onBack = onClose,
                windowInsets = WindowInsets(0.dp),
            )
            // The tab list from the state is read on each recomposition.
            val tabs = viewState.tabs
            // Created before the branches, so the same pager state is kept while loading and is
            // there when the tabs appear.
            val pagerState = rememberPagerState { tabs.size }
            when {
                // While loading, a spinner replaces the tabs, whatever they are.
                viewState.isLoading -> Box(Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = colors.eventPrimary)
                }
                // With no tabs, only the toolbar shows.
                tabs.isEmpty() -> Unit
                // A single tab is drawn directly, with no tab row or pager, though it still
                // receives pagerState.
                tabs.size == 1 -> ComposableForTab(
                    tabs.first(), viewState, isDarkMode, pagerState, onPaxClicked, onSessionScanned, onSearchTextChanged,
                )
                else -> {
                    // The selection follows the pager's page, and the indicator is drawn by
                    // SessionCheckInPaxList from the tab positions and the pager state.
                    TabRow(
                        selectedTabIndex = pagerState.currentPage,
                        backgroundColor = colors.primaryBackground,
                        indicator = { positions -> SessionCheckInPaxList(positions, isDarkMode, pagerState, colors) },
                    ) {
                        // In dark mode every title uses primaryText. In light mode only the
                        // selected title does, and the others use secondaryText.
                        tabs.forEachIndexed { index, tab ->
                            val selected = pagerState.currentPage == index
                            // The click handler comes from SessionCheckInTabLambda1 with the
                            // shared scope, the pager state and this tab's index.
                            Tab(
                                selected = selected,
                                onClick = SessionCheckInTabLambda1(scope, pagerState, index),
                                text = {
                                    Text(
                                        trHelper.translate(tab.title),
                                        color = if (isDarkMode || selected) colors.primaryText else colors.secondaryText,
                                    )
                                },
                                icon = { TabIcon(tab.resourceId, colors) },
                            )
                        }
                    }
                    // Page numbers index straight into tabs, so page 2 shows tabs[2].
                    HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
                        ComposableForTab(
                            tabs[page], viewState, isDarkMode, pagerState, onPaxClicked, onSessionScanned, onSearchTextChanged,
                        )
                    }
                }
            }
        }
    }
}

/** A tab's icon, tinted with the event colour; its drawable may be any kind, shapes included. */
@Composable
private fun TabIcon(resourceId: Int, colors: SessionAttendanceColors) {
    // The context is needed to load the drawable resource.
    val context = LocalContext.current
    // Drawn to a 48 by 48 pixel bitmap once for each resourceId. A resource with no drawable makes
    // the !! throw.
    val bitmap = remember(resourceId) { ContextCompat.getDrawable(context, resourceId)!!.toBitmap(48, 48).asImageBitmap() }
    // The tint replaces the drawable's own colours with the event colour, and the bitmap is shown
    // at 24dp.
    Image(bitmap, contentDescription = null, modifier = Modifier.size(24.dp), colorFilter = ColorFilter.tint(colors.eventPrimary))
}
