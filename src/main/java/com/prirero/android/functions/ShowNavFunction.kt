/*
 * Pops the fragment's navigation back stack around the home destination, and reports failures to
 * ErrorReporter instead of throwing them.
 */
package com.prirero.android.functions

import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.R
import common.ErrorReporter

class ShowNavFunction : UIPrireRoFunction() {

    override fun execute(frg: Fragment) {
        try {
            val params = parameters
            val navId = if (!TextUtils.isEmpty(params["nav_id"] as String?)) params["nav_id"] as String? else params[""] as String?
            val navController = NavHostFragment.findNavController(frg)

            // With inclusive false this pops down to fragment_home and keeps it; only if that
            // popped something does the second call also remove home.
            if (navController.popBackStack(R.id.fragment_home, false, false)) {
                navController.popBackStack()
            }
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }

    }
}
