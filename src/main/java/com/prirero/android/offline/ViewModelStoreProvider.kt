/*
 * Resolves a ViewModelStore by calling the supplied owner function anew on every request, through
 * viewModelStore() or invoke().
 */
package com.prirero.android.offline

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val owner: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    fun viewModelStore(): ViewModelStore {
        return owner().viewModelStore
    }

    override operator fun invoke(): ViewModelStore {
        return viewModelStore()
    }
}
