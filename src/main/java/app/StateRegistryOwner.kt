/*
 * Adds access to a SavedStateRegistry to a lifecycle owner.
 */
package app

import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry
interface StateRegistryOwner : LifecycleOwner {
    fun getSavedStateRegistry(): SavedStateRegistry
}
