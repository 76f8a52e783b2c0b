package app

/**
 * Gives a component owner access to its saved-state registry.
 */
interface StateRegistryOwner : ComponentOwner {
    fun getSavedStateRegistry(): StateRegistry
}
