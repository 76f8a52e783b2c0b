/*
 * Handles a back press: pops the fragment's navigation back stack, then requests portrait
 * orientation on its activity if one is attached.
 */
package com.prirero.android.leads

import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import androidx.navigation.fragment.NavHostFragment

internal class LeadsListOnBackPressedAction(
    private val fragment: LeadsListFragment
) : () -> Unit {
  override fun invoke() {
    NavHostFragment.findNavController(fragment).popBackStack()
    ((fragment).getActivity())?.apply {
      setRequestedOrientation(SCREEN_ORIENTATION_PORTRAIT)
    }
  }

}
