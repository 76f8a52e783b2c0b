package com.prirero.android.attendancescanner.ui.container

import androidx.compose.runtime.Composer

// Content of the check-in fragment's composable singleton: it draws nothing and only skips its group when possible
internal object ComposableSingletonsSessionCheckInFragmentLambda1 : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips only when the changed bits masked with 0xb equal 2 and the composer is skipping.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }
}
