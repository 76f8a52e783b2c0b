/*
 * Hands back the single fragment it was given each time it is called.
 */
package com.prirero.android.universalcapture.ui.container

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
