package com.prirero.android.leads

import androidx.navigation.fragment.NavHostFragment

internal class LeadsNavigateBack(
    private val fragment: LeadsListFragment,
) : () -> Unit {

    /**
     * The back arrow goes through the fragment's nav controller up.
     */
    override fun invoke() {
        NavHostFragment.findNavController(fragment).navigateUp()
    }
}
