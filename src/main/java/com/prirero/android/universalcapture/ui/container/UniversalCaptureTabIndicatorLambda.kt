/*
 * Draws the tab-bar selection indicator as a rounded, padded box whose position comes from the
 * pager state and the list of tab positions. The fill is either a fixed colour or the accent
 * colour, chosen by useNeutralColor.
 */
package com.prirero.android.universalcapture.ui.container

import shared.BackgroundModifiers
import shared.BoxLayout
import shared.ColorValues
import o.ComposerSetter
import shared.CornerShapes
import shared.DpUnit
import shared.PaddingModifiers
import shared.SizeModifiers
import shared.TabIndicatorModifiers
import shared.TabPagerState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import shared.ZIndexModifiers

internal class UniversalCaptureTabIndicatorLambda(
    private val pagerState: TabPagerState,
    private val useNeutralColor: Boolean,
    private val colorScheme: ComposerSetter
) : (List<*>, Composer, Int) -> Unit {

    override fun invoke(tabPositions: List<*>, composer: Composer, changed: Int) {
        // The offset is derived from the pager state against tabPositions, and the box then fills
        // the space that offset leaves.
        val modifier = SizeModifiers.fillSize(TabIndicatorModifiers.indicatorOffset(Modifier, pagerState, tabPositions))
        val verticalPadding = DpUnit.of(8.0f)
        // Padded by 4 dp and verticalPadding, placed at z-index -1 so it draws beneath sibling
        // content, filled with the fixed colour or accentColor at 0.2 alpha, and clipped to 4 dp
        // rounded corners.
        BoxLayout.box(
            BackgroundModifiers.background(
                ZIndexModifiers.zIndex(PaddingModifiers.padding(modifier, DpUnit.of(4.0f), verticalPadding), -1.0f),
                // Fixed ARGB colour 0xFF3F4041 packed into the upper 32 bits
                if (useNeutralColor) ColorValues.fromBits((0xFF3F4041uL and 0xFFFFFFFFuL) shl 32)
                else ColorValues.withAlpha(colorScheme.accentColor, 0.2f),
                CornerShapes.rounded(DpUnit.of(4.0f))
            ),
            composer,
            0
        )
    }
}
