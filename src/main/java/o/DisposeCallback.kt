/*
 * Undoes a player view's setup when a Compose disposable effect ends: it clears the view's
 * controller and listener, then detaches the lifecycle observer so it gets no more events.
 */
package o

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import o.PlayerView
class DisposeCallback(
    private val view: PlayerView,
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        view.setController(null)
        view.setListener(null)
        lifecycle.removeObserver(observer as LifecycleObserver)
    }
}
