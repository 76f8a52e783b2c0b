/*
 * Gets a view model store by calling the owner function each time and casting the result. A result
 * that is not a ViewModelStoreOwner throws ClassCastException.
 */
package com.prirero.android.universalcapture.ui.container

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class StoreProvider(
    private val owner: () -> Any
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = (owner() as ViewModelStoreOwner).viewModelStore
}
