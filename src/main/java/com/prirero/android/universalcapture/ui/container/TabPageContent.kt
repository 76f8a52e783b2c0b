/*
 * Draws one tab per entry in the tab list as the body of a composable lambda. The tab at the
 * pager's current page is marked selected. Each tab gets a padded modifier, a click action tied to
 * its position, label and icon lambdas, and the measure's start and end positions. All of these
 * are passed to CaptureTab.
 */
package com.prirero.android.universalcapture.ui.container

import com.prirero.android.universalcapture.ui.UniversalCaptureTab
import kotlinx.coroutines.CoroutineScope
import o.CaptureTab
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.Modifier
import o.PagerState
import o.TabInteractionSource
import o.TabMeasure
import o.TabRowScope
import o.addTabPadding
import o.composableLambda

internal class TabPageContent(
    private val tabs: List<UniversalCaptureTab>,
    private val pagerState: PagerState,
    private val tabRowScope: TabRowScope,
    private val measure: TabMeasure,
    private val scope: CoroutineScope,
    private val interactionSource: TabInteractionSource,
    private val enabled: Boolean
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip recomposition only when nothing changed and the composer allows it
        if (changed.and(0xb) != 2 || !composer.skipping) {
            // Fields are copied into locals before the loop, and each tab's click action and label
            // and icon lambdas are built from these values.
            val tabs = tabs
            val pagerState = pagerState
            val tabRowScope = tabRowScope
            val measure = measure
            val scope = scope
            val interactionSource = interactionSource
            val enabled = enabled
            var index = 0
            for (item in tabs) {
                val tab = item
                // The pager's current page is compared with the loop counter, so with three tabs
                // and page 1 only the second tab is selected.
                val selected = pagerState.currentPageState.value == index
                // The 4 and 8 dp paddings are converted to pixels with Dp.toPx before being added
                // to the indicator-offset modifier.
                val modifier = tabRowScope.tabIndicatorOffset(Modifier).addTabPadding(
                    Dp.toPx(4.0f),
                    Dp.toPx(8.0f)
                )
                CaptureTab(
                    selected,
                    TabClickAction(scope, pagerState, index),
                    modifier,
                    false,
                    composableLambda(
                        composer,
                        1847258109,
                        TabLabelContent(interactionSource, tab, enabled, measure, selected)
                    ),
                    composableLambda(
                        composer,
                        729998974,
                        TabIconContent(tab, measure)
                    ),
                    null,
                    measure.startX,
                    measure.endX,
                    composer,
                    221184,
                    72
                )
                // The counter advances after each CaptureTab call, so it stays equal to the tab's
                // position in the list.
                index++
            }
        } else {
            // The skipped path keeps the group's previous output.
            composer.skipToGroupEnd()
        }
    }
}
