package o

import androidx.lifecycle.HasDefaultViewModelProviderFactory as ExtrasProvider
import androidx.lifecycle.ViewModelStoreOwner as ViewModelHost
import androidx.lifecycle.viewmodel.CreationExtras as ViewModelExtras

/**
 * Hosts that are not an ExtrasProvider get ViewModelExtras.Empty, never null.
 */
val ViewModelHost.creationExtrasOf: ViewModelExtras
    get() {
        return when (this) {
            is ExtrasProvider -> (this as ExtrasProvider).defaultViewModelCreationExtras
            else -> ViewModelExtras.Empty
        }
    }
