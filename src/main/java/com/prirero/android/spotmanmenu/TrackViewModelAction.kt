/*
 * A callable object that hands the fragment's view model and the current time to ViewModelTracker
 * on each call.
 */
package com.prirero.android.spotmanmenu

import o.ViewModelTracker

private class TrackViewModelAction(
    private val fragment: SpotManMenuComposeFragment
) : () -> Unit {
    override fun invoke() {
        // toInt() keeps only the low 32 bits of the millisecond clock.
        ViewModelTracker.track(
            arrayOf<Any?>(fragment.viewModel),
            -1341645127,
            1341645130,
            System.currentTimeMillis().toInt()
        )
    }
}
