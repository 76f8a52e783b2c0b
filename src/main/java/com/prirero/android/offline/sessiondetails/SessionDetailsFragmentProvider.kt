/*
 * Wraps one fixed Fragment as a no-argument function that returns it.
 */
package com.prirero.android.offline.sessiondetails

import androidx.fragment.app.Fragment

class SessionDetailsFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
