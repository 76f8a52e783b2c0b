/*
 * Supplies a ModelStore by invoking the owner producer each time and reading that owner's
 * viewModelStore.
 */
package com.prirero.android.homefeed

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import shared.ModelStore
import shared.StoreOwner

@Suppress("UNCHECKED_CAST")
class ViewModelStoreProvider(
    private val `$ownerProducer`: Function0<*>,
) : Lambda<ModelStore>(0), Function0<ModelStore> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): ModelStore {
        return ownerViewModelStore()
    }

    public fun ownerViewModelStore(): ModelStore {
        // A producer result that is not a StoreOwner throws ClassCastException.
        val store = (`$ownerProducer`() as StoreOwner).viewModelStore
        return store
    }
}
