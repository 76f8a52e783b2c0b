package app

import androidx.lifecycle.LifecycleOwner as ComponentOwner
import androidx.savedstate.SavedStateRegistry as StateRegistry

/**
 * Gives a component owner access to its saved-state registry.
 */
interface StateRegistryOwner : ComponentOwner {
    fun getSavedStateRegistry(): StateRegistry
}
