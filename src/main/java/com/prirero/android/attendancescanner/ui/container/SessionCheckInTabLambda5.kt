/*
 * Provides pager page content: for the page index it receives, it renders the matching tab's
 * screen through ComposableForTab, passing the current UI state, dark mode flag, pager state and
 * the pax, QR and search callbacks.
 */
package com.prirero.android.attendancescanner.ui.container

import com.prirero.android.attendancescanner.ui.SessionCheckInUiState
import com.prirero.android.attendancescanner.ui.SessionScannerTab
import androidx.compose.runtime.Composer
import o.PagerScope
import o.PagerState
import androidx.compose.runtime.State

internal class SessionCheckInTabLambda5 internal constructor(internal val tabs: List<SessionScannerTab>, internal val isInDarkMode: Boolean, internal val pagerState: PagerState, internal val onPaxClicked: Function1<String, Unit>, internal val onQRCodeScanned: Function1<String, Unit>, internal val onSearchTextChanged: Function1<String, Unit>, internal val screenState: State<SessionCheckInUiState>) : Function4<PagerScope, Int, Composer, Int, Unit> {
  override fun invoke(p1: PagerScope, p2: Int, p3: Composer, p4: Int) {
    val dirty: Int
    // When the caller supplied no change information for the page index, the composer is asked
    // whether it changed, and the answer is folded into the dirty flags.
    if ((p4 and 0b01110000 == 0)) {
          dirty = p4 or (if (p3.changed(p2)) 0b00100000 else 0b00010000)
        } else
      {
        dirty = p4
      }
    if ((dirty and 0b1011010001 != 0b10010000 || !p3.skipping)) {
          // The page index picks the tab directly, so the pager must never have more pages than
          // tabs has entries. Reading screenState.value here makes the page recompose when the
          // state changes.
          ComposableForTab(
              tabs[p2],
              screenState.value,
              isInDarkMode,
              pagerState,
              onPaxClicked,
              onQRCodeScanned,
              onSearchTextChanged,
              p3,
              0b01000000
            )
        } else
      {
        p3.skipToGroupEnd()
      }
  }
}
