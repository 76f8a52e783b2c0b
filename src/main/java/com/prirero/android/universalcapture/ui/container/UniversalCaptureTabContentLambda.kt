/*
 * Composable icon content for one tab: unless the composer can skip this call, it loads the tab's
 * icon resource as a painter and draws it with the colour scheme's accent colour, whatever the
 * tab's selection state.
 */
package com.prirero.android.universalcapture.ui.container

import com.prirero.android.universalcapture.ui.UniversalCaptureTab
import o.ComposerSetter
import shared.IconViews
import shared.PainterResources
import androidx.compose.runtime.Composer
internal class UniversalCaptureTabContentLambda(
    private val tab: UniversalCaptureTab,
    private val colorScheme: ComposerSetter
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            IconViews.icon(PainterResources.painter(tab.iconRes, composer, 0), null, null, colorScheme.accentColor, composer, 56, 4)
        }
    }
}
