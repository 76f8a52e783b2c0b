/*
 * Back handler that calls navigateUp on the fragment's nav controller, then locks its activity, if
 * any, to portrait.
 */
package com.prirero.android.modules.meeting

import android.content.pm.ActivityInfo
import androidx.navigation.fragment.NavHostFragment

internal class NavigateBackAction(
    private val fragment: NewMeetingFragment
) : () -> Unit {

    override fun invoke() {
        NavHostFragment.findNavController(fragment).navigateUp()
        fragment.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

}
