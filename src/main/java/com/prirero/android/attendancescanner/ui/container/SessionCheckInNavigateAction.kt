/*
 * Navigates up from the given SessionCheckInFragment through its nav controller whenever the
 * function is invoked.
 */
package com.prirero.android.attendancescanner.ui.container

import androidx.navigation.fragment.NavHostFragment

private class SessionCheckInNavigateAction(private val fragment: SessionCheckInFragment) : Function0<Unit> {

    override operator fun invoke() {
        NavHostFragment.findNavController(fragment).navigateUp()
    }
}
