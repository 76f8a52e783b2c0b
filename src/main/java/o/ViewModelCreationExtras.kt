/*
 * Gives a view-model store owner's creation extras: its default extras when it has a default
 * factory, otherwise CreationExtras.Empty.
 */
package o

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
val ViewModelStoreOwner.creationExtrasOf: CreationExtras
    get() {
        return when (this) {
            is HasDefaultViewModelProviderFactory -> defaultViewModelCreationExtras
            else -> CreationExtras.Empty
        }
    }
