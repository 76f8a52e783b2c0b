/*
 * A zero-argument function that calls the owner producer on every invocation and returns that
 * owner's ViewModelStore.
 */
package com.prirero.android.bottombar

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

class BottomNavigationNavFragmentViewModelsDefault2(private val ownerProducer: Function0<ViewModelStoreOwner>) : Function0<ViewModelStore> {
	public override operator fun invoke(): ViewModelStore {
		return ownerProducer().viewModelStore
	}
}
