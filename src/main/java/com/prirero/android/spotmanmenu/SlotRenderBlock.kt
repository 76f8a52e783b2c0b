/*
 * Composable block that renders a slot through SlotRenderer, with a MeasurementRenderBlock for the
 * same fragment as the slot's content.
 */
package com.prirero.android.spotmanmenu

import o.ComposableLambdas
import androidx.compose.runtime.Composer
import o.SlotKey
import o.SlotRenderer

class SlotRenderBlock(private val fragment: SpotManMenuComposeFragment) : Function3<SlotKey, Composer, Int, Unit> {

    override fun invoke(state: SlotKey, composer: Composer, flags: Int) {

        // Skip when the slot state did not change.
        var dirty = flags
        // If the caller left the state bits (mask 0xe) at zero, the composer compares the state
        // itself and records 4 for changed or 2 for unchanged.
        if ((flags and 0xe) == 0) {
            dirty = dirty or (if (composer.changed(state)) 4 else 2)
        }
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            SlotRenderer.renderSlot(
                state,
                null,
                ComposableLambdas.composableLambda(composer, -159612755, MeasurementRenderBlock(fragment)),
                composer,
                (dirty and 0xe) or 0x180,
                2
            )
        }

    }

}
