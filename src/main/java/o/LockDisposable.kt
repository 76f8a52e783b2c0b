/*
 * Undoes a lifecycle registration: on dispose it removes the given observer from the given
 * lifecycle.
 */
package o

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

class LockDisposable(private val lifecycle: Lifecycle, private val listener: LifecycleEventObserver) : DisposableEffectResult {

    override fun dispose() {

        lifecycle.removeObserver(listener)
    }
}
