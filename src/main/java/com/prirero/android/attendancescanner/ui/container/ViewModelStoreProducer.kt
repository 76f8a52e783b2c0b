/*
 * Resolves the ViewModelStore lazily from the owner that the producer returns at call time.
 */
package com.prirero.android.attendancescanner.ui.container

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(
    private val ownerProducer: () -> Any,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // The cast throws ClassCastException if the owner is not a ViewModelStoreOwner.
        val owner = ownerProducer() as ViewModelStoreOwner
        return owner.viewModelStore
    }
}
