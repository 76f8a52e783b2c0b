package com.prirero.android.modules.meeting

import o.ViewModelStore
import o.ViewModelStoreOwner

class ViewModelStoreAccessor(private val provider: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    /**
     * Asks the provider for its owner on every call, not just once.
     */
    override fun invoke() = provider.invoke().viewModelStore
}
