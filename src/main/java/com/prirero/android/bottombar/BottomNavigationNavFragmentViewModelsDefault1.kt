/*
 * A zero-argument function that returns the same Fragment instance on every call.
 */
package com.prirero.android.bottombar

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

class BottomNavigationNavFragmentViewModelsDefault1(private val fragment: Fragment) : Function0<Fragment> {
	public override operator fun invoke(): Fragment {
		return fragment
	}
}
