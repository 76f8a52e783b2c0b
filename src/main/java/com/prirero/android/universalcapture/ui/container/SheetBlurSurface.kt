/*
 * Composable body that draws a sheet surface from the provider's current surface state, using the
 * given surface and content colors. The lambda passed as its callback moves the fragment's nav
 * controller up to the previous destination. When Compose reports no changed inputs, the call is
 * skipped and the previous output is kept.
 */
package com.prirero.android.universalcapture.ui.container

import androidx.navigation.fragment.findNavController
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composer
import o.SheetContentSlot
import o.SheetSurface
import o.SurfaceColors
import o.ValueProvider

internal class SheetBlurSurface(
    private val colors: SurfaceColors,
    private val provider: ValueProvider<SheetContentSlot>,
    private val fragment: UniversalCaptureFragment
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, flags: Int) {
        // Skip the group when nothing changed since the last composition
        if (flags and 0xb == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            SheetSurface.show(
                stateOf(provider).surfaceState,
                Color.of(colors.surfaceColor),
                Color.of(colors.contentColor),
                {
                    fragment.findNavController().navigateUp()
                },
                0f,
                null,
                null,
                composer, 0, 0x70
            )
        }
    }
}
