/*
 * Zero-argument function that always returns the fragment it was built with.
 */
package com.prirero.android.modules.meeting

import androidx.fragment.app.Fragment

class FragmentAccessor(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
