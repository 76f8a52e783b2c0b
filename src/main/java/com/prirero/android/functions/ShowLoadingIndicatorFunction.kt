/*
 * Turns the loading indicator on or off in the hosting PrireRoActivity through its dispatch entry
 * point.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import com.prirero.android.PrireRoActivity

class ShowLoadingIndicatorFunction : PrireRoFunction() {

    override fun execute(root: Fragment) {
        val activity = root.activity
        if (activity != null && activity is PrireRoActivity) {
            // A missing or non-Boolean "enabled" value turns it off; without a PrireRoActivity
            // host nothing happens.
            PrireRoActivity.dispatch(arrayOf<Any>(activity, parameters["enabled"] as? Boolean ?: false),
                    -1819117153, 1819117154, System.identityHashCode(activity))
        }
    }
}
