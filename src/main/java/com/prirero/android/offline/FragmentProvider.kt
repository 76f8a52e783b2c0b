/*
 * Wraps one fixed Fragment as a function; invoking it or provide() returns that same instance.
 */
package com.prirero.android.offline

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    fun provide(): Fragment {
        return fragment
    }

    override operator fun invoke(): Fragment {
        return provide()
    }
}
