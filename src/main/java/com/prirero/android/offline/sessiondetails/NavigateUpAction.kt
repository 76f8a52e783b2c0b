/*
 * When invoked, looks up the fragment's navigation controller and navigates up one destination.
 */
package com.prirero.android.offline.sessiondetails

import androidx.navigation.fragment.NavHostFragment

internal class NavigateUpAction(private val fragment: SessionDetailsFragment) : Function0<Unit> {
    override fun invoke() {
        NavHostFragment.Companion.findNavController(fragment).navigateUp()
    }
}
