/*
 * A zero-argument function that yields a ViewModelProvider.Factory. It calls the owner producer
 * each time and uses that owner's default factory when the owner provides one, otherwise the
 * fragment's default factory.
 */
package com.prirero.android.bottombar

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

class BottomNavigationNavFragmentViewModelsDefault3(private val ownerProducer: Function0<ViewModelStoreOwner>, private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
	public override operator fun invoke(): ViewModelProvider.Factory {
		// Prefer the owner's default factory, fall back to the fragment's
		val owner = ownerProducer()
		// A Fragment owner implements HasDefaultViewModelProviderFactory, so its own factory is
		// used.
		return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
			?: fragment.defaultViewModelProviderFactory
	}
}
