/*
 * Composable body that reads the fragment view model's current UI state and passes it to the
 * fragment's SessionDetailsContent. It skips its group instead when the masked flags equal 0x0010
 * and the composer is skipping.
 */
package com.prirero.android.offline.sessiondetails

import lib.LayoutScope
import lib.UiComposer
import lib.ValueHolder
import o.SessionDetailsViewModel

internal class PropertiesContentLambda(private val fragment: SessionDetailsFragment) : Function3<LayoutScope,
        UiComposer, Int, Unit> {

    override fun invoke(
        p1: LayoutScope,
        composer: UiComposer,
        p3: Int,
    ) {
        if (p3 and 0x0051 != 0x0010 || !composer.skipping) {
            // Fails with an exception unless uiState is a ValueHolder holding a non-null UiState.
            val properties =
                (fragment.viewModel.uiState as ValueHolder<*>).value as SessionDetailsViewModel.UiState
            fragment.SessionDetailsContent(properties, composer, 0x48)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
