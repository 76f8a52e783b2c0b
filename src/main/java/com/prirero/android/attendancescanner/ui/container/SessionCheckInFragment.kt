/*
 * Shows a session check-in screen from a fragment by hosting Compose content that reads the view
 * model's state flow and passes the view model's handlers down as callbacks. One-shot events in
 * that state open or close a shared modal bottom sheet, and the system back button closes that
 * sheet before leaving the screen. A colour set picked from the contrast appearance is passed as a
 * parameter and also provided through a composition local. ComposableForTab picks the content for
 * each scanner tab from the same UI state.
 */
package com.prirero.android.attendancescanner.ui.container

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.addCallback
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import app.QrScannerTab
import com.prirero.android.attendancescanner.ui.DashboardTab
import com.prirero.android.attendancescanner.ui.SearchTab
import com.prirero.android.attendancescanner.ui.SessionCheckInEvent
import com.prirero.android.attendancescanner.ui.SessionCheckInUiState
import com.prirero.android.attendancescanner.ui.SessionCheckInViewModel
import com.prirero.android.attendancescanner.ui.SessionScannerTab
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.models.navdoc.BlocksListNavDoc
import common.LocalContrastModeHelper
import common.LocalScreenStyle
import common.rememberScreenNavigator
import kotlinx.coroutines.launch

class SessionCheckInFragment: NavFrg<BlocksListNavDoc>() {

    /**
     * Built lazily on first access through a factory that gets this fragment and its arguments, so
     * the view model outlives recreations of the view.
     */
    private val viewModel: SessionCheckInViewModel by viewModels {
        SessionCheckInViewModel.Factory(this, arguments)
    }

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed rather than
            // on detach, so content survives temporary detachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val appearance = LocalContrastModeHelper.current.appearance
                val isDarkMode = appearance == ContrastModeHelper.Appearance.Dark
                val screenStyle = LocalScreenStyle.current
                val scope = rememberCoroutineScope()
                val viewState by viewModel.screenState.collectAsState()

                // Picks the colour set from the contrast appearance, which is read during
                // composition; when the appearance changes, composition runs again and the set is
                // chosen again.
                val colors = if (isDarkMode) SessionAttendanceColors.dark() else SessionAttendanceColors.light()
                // Keyed on the view model so the same function reference is kept across
                // recompositions, which lets children that receive it skip recomposing.
                val onSearchTextChanged = remember(viewModel) { viewModel::onSearchTextChanged }
                val onQRCodeScanned = remember(viewModel) { viewModel::onQRScanned }
                val onPaxClicked = remember(viewModel) { viewModel::onPaxClicked }
                val onRegisterPax = remember(viewModel) { viewModel::onCheckInParticipant }
                // With half-expanded skipped, show() moves the sheet straight to fully expanded.
                val sheetState: ModalBottomSheetState = rememberModalBottomSheetState(
                    initialValue = ModalBottomSheetValue.Hidden,
                    skipHalfExpanded = true,
                )
                // Events are handled directly during composition and acknowledged right away
                viewState.events.firstOrNull()?.let { event ->
                    when (event) {
                        is SessionCheckInEvent.HideBottomSheet -> {
                            scope.launch {
                                sheetState.hide()
                            }
                        }
                        is SessionCheckInEvent.ShowBottomSheet -> {
                            scope.launch {
                                sheetState.show()
                            }
                        }
                    }
                    // Only the first queued event is handled in this pass; any further event waits
                    // for a later recomposition.
                    viewModel.onEventConsumed(event.id)
                }
                val navigator = rememberScreenNavigator()
                // Back first hides an open sheet and only navigates back when no sheet is visible.
                val onBackPressed: () -> Unit = {
                    if (sheetState.isVisible) {
                        scope.launch { sheetState.hide() }
                    } else {
                        navigator.navigateBack(this@SessionCheckInFragment)
                    }
                }
                val onBackPressedDispatcher: OnBackPressedDispatcher = requireActivity().onBackPressedDispatcher
                // The callback is registered once, so it reads this updated state to always run
                // the latest lambda and the current sheet and navigator.
                val currentOnBackPressed by rememberUpdatedState(onBackPressed)
                // Keyed on the dispatcher so recomposition does not add duplicate callbacks;
                // binding to viewLifecycleOwner removes the callback when the view is destroyed.
                remember(onBackPressedDispatcher) {
                    onBackPressedDispatcher.addCallback(
                        viewLifecycleOwner,
                        true,
                    ) { currentOnBackPressed.invoke() }
                }

                // The same colours are passed to SessionCheckInScreen and provided through the
                // composition local.
                CompositionLocalProvider(
                    LocalSessionAttendanceColors provides colors,
                    content = {
                        SessionCheckInScreen(
                            colors = colors,
                            sheetState = sheetState,
                            viewState = viewState,
                            screenStyle = screenStyle,
                            isDarkMode = isDarkMode,
                            navigator = navigator,
                            onSearchTextChanged = onSearchTextChanged,
                            onSessionScanned = onQRCodeScanned,
                            onSessionRegisteredPaxClick = onPaxClicked,
                            onRegisterPax = onRegisterPax,
                            onCloseSheet = { scope.launch { sheetState.hide() } },
                            onClose = { navigator.navigateBack(this@SessionCheckInFragment) },
                        )
                    },
                )
            }
        }
    }
}

/**
 * Static local, so a new value recomposes everything under the provider; any read outside a
 * provider gets all-Unspecified colours.
 */
val LocalSessionAttendanceColors =
        staticCompositionLocalOf {
            SessionAttendanceColors(
                    eventPrimary = Color.Unspecified,
                    onEventPrimary = Color.Unspecified,
                    toolbar = Color.Unspecified,
                    onToolbar = Color.Unspecified,
                    primaryBackground = Color.Unspecified,
                    secondaryBackground = Color.Unspecified,
                    primaryText = Color.Unspecified,
                    secondaryText = Color.Unspecified,
                    dividerColor = Color.Unspecified)
        }

/**
 * Maps a scanner tab to its content, deriving the capacity and check-in count the QR tab shows
 * from the dashboard state.
 */
@Composable
fun ComposableForTab(
        sessionScannerTab: SessionScannerTab,
        screenState: SessionCheckInUiState,
        isInDarkMode: Boolean,
        pagerState: PagerState,
        onPaxClicked: (String) -> Unit,
        onQRCodeScanned: (String) -> Unit,
        onSearchTextChanged: (String) -> Unit
) {
    when (sessionScannerTab) {
        SessionScannerTab.Dashboard -> {
            DashboardTab(screenState.dashboardTabState, isInDarkMode, onPaxClicked)
        }
        SessionScannerTab.QrScanner -> {
            // Focused while the pager shows page 1
            val isCurrentTabFocused = pagerState.currentPage == 1
            val qrScannerTabState = screenState.qrScannerTabState
            val dashBoardTabState = screenState.dashboardTabState

            // Uses the room capacity when it is positive, else the expected attendees when
            // positive, else 0; for example capacity 0 with 40 expected gives 40, and a null
            // dashboard state gives 0.
            val roomCapacity =
                    (dashBoardTabState?.roomCapacity?.takeIf { it > 0 }
                            ?: screenState.dashboardTabState?.expectedAttendees?.takeIf { it > 0 } ?: 0)

            // A missing dashboard state counts as zero check-ins.
            val checkedInCount = (screenState.dashboardTabState?.checkedIn ?: 0)
            // The focus flag lets the scanner tab know whether it is the page being shown.
            QrScannerTab(
                    isCurrentTabFocused = isCurrentTabFocused,
                    qrScannerTabState = qrScannerTabState,
                    checkedInCount = checkedInCount,
                    roomCapacity = roomCapacity,
                    onQRCodeScanned = onQRCodeScanned)
        }
        SessionScannerTab.Search -> {
            // Pax clicks from search use the same handler as the dashboard.
            SearchTab(screenState.searchTabState, onSearchTextChanged, onPaxClicked)
        }
        else -> {}
    }
}
