/*
 * Composable block that draws a measurement state through SpotManRenderer, using the fragment's
 * snackbar background color for that same state and fixed values for every other argument.
 */
package com.prirero.android.spotmanmenu

import androidx.compose.runtime.Composer
import o.MeasurementState
import o.SpotManRenderer

class MeasurementRenderBlock(

        private val fragment: SpotManMenuComposeFragment,

    ) : (MeasurementState, Composer, Int) -> Unit {

    override fun invoke(state: MeasurementState, composer: Composer, flags: Int) {

        SpotManRenderer.render(
            state,
            null,
            false,
            null,
            fragment.SnackbarBackgroundColor(state, composer, 0b1001000),
            0L,
            0L,
            0.0F,
            composer,
            8,
            238
        )

    }

}
