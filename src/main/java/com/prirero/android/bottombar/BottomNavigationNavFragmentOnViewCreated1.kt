/*
 * Supplies an inset callback that receives the view, the window insets and an InitialPadding, but
 * does nothing with them.
 */
package com.prirero.android.bottombar

import android.view.View
import androidx.core.view.WindowInsetsCompat
import kotlin.jvm.functions.Function3
import o.InitialPadding
/**
 * Ignore system bars geometry changes
 */
internal object BottomNavigationNavFragmentOnViewCreated1 : Function3<View, WindowInsetsCompat, InitialPadding, Unit> {
	override operator fun invoke(view: View, insets: WindowInsetsCompat, initialState: InitialPadding) {
	}
}
