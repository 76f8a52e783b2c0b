/*
 * Returns the view model store of the owner from the provider, calling the provider each time it
 * runs.
 */
package com.prirero.android.modules.meeting

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreAccessor(private val provider: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke() = provider.invoke().viewModelStore
}
