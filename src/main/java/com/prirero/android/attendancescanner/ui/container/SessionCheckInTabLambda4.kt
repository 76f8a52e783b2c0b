/*
 * Builds the row of tabs by emitting one Tab for each entry in tabs. Each Tab's title and icon
 * come from the title and icon content classes, and its click scrolls the pager through
 * SessionCheckInTabLambda1. Selection is read from the pager's current page state, so the tabs
 * update as the pager moves.
 */
package com.prirero.android.attendancescanner.ui.container

import com.prirero.android.attendancescanner.ui.SessionScannerTab
import kotlinx.coroutines.CoroutineScope
import o.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.Modifier
import o.PagerState
import androidx.compose.runtime.State
import o.Tab
import o.TranslationHelper
import o.composableLambda
import o.padding

internal class SessionCheckInTabLambda4 internal constructor(internal val tabs: List<SessionScannerTab>, internal val pagerState: PagerState, internal val column: ColumnScope, internal val localColors: SessionAttendanceColors, internal val scope: CoroutineScope, internal val trHelper: TranslationHelper, internal val isInDarkMode: Boolean) : Function2<Composer, Int, Unit> {
  override fun invoke(p1: Composer, p2: Int) {
    if ((p2 and 0b1011 != 0b0010 || !p1.skipping)) {
          // The index serves as both the selection test and the scroll target, so the order of
          // tabs must match the pager's page order.
          tabs.forEachIndexed { index, tab ->
            val selected = ((pagerState.currentPageState as State<*>).value as Number).toInt() == index
            val columnModifier = column.withColumnScope(Modifier.Companion)
            val verticalPadding = Dp(8.0f)
            val tabModifier = padding(columnModifier, Dp(0.0f), verticalPadding)
            val selectedContentColor = localColors.eventPrimary
            val unselectedContentColor = localColors.secondaryText
            // Selected tabs use eventPrimary as their content color and unselected tabs use
            // secondaryText.
            Tab(
                  selected,
                  SessionCheckInTabLambda1(scope, pagerState, index),
                  tabModifier,
                  false,
                  composableLambda(p1, -1795450898, SessionCheckInTabLambda2(trHelper, tab, isInDarkMode, localColors, selected)),
                  composableLambda(p1, -434684561, SessionCheckInTabLambda3(tab, localColors)),
                  null,
                  selectedContentColor,
                  unselectedContentColor,
                  p1,
                  221184,
                  72
                )
          }
        } else
          {
            p1.skipToGroupEnd()
          }
  }
}
