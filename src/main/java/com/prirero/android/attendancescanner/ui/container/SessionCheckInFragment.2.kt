package com.prirero.android.attendancescanner.ui.container

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf

import app.QrScannerTab

import com.prirero.android.attendancescanner.ui.DashboardTab
import com.prirero.android.attendancescanner.ui.SearchTab
import com.prirero.android.attendancescanner.ui.SessionCheckInUiState
import com.prirero.android.attendancescanner.ui.SessionScannerTab

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.graphics.Color
/**
 * A static local, so changing the provided value recomposes everything under the provider, not
 * only its readers. All nine slots share one default value, so distinct colors come only from a
 * provider.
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
    // Any other tab renders nothing.
    when (sessionScannerTab) {
        SessionScannerTab.Dashboard -> {
            DashboardTab(screenState.dashboardTabState, isInDarkMode, onPaxClicked)
        }
        SessionScannerTab.QrScanner -> {
            // Focused while the pager shows page 1
            val isCurrentTabFocused = pagerState.currentPage == 1
            val qrScannerTabState = screenState.qrScannerTabState
            val dashBoardTabState = screenState.dashboardTabState

            // Room capacity wins when positive, then expected attendees when positive, else 0.
            // Example: capacity 0 and expected 120 gives 120; both missing gives 0.
            val roomCapacity =
                    (dashBoardTabState?.roomCapacity?.takeIf { it > 0 }
                            ?: screenState.dashboardTabState?.expectedAttendees?.takeIf { it > 0 } ?: 0)

            // Missing dashboard state counts as zero checked in.
            val checkedInCount = (screenState.dashboardTabState?.checkedIn ?: 0)
            QrScannerTab(
                    isCurrentTabFocused = isCurrentTabFocused,
                    qrScannerTabState = qrScannerTabState,
                    checkedInCount = checkedInCount,
                    roomCapacity = roomCapacity,
                    onQRCodeScanned = onQRCodeScanned)
        }
        SessionScannerTab.Search -> {
            SearchTab(screenState.searchTabState, onSearchTextChanged, onPaxClicked)
        }
        else -> {}
    }
}
