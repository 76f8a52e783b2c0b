package o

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
