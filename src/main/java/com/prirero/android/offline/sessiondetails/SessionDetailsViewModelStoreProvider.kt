/*
 * Exposes a ViewModelStore through a no-argument function, taking it from a supplied owner.
 */
package com.prirero.android.offline.sessiondetails

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class SessionDetailsViewModelStoreProvider(
    private val ownerProvider: () -> ViewModelStoreOwner
) : () -> ViewModelStore {

    /**
     * The owner provider runs again on every call, so the store comes from whichever owner it
     * returns at that moment.
     */
    override fun invoke() = ownerProvider().viewModelStore
}
