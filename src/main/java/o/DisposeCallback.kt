package o

import androidx.compose.runtime.DisposableEffectResult as Callback2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver as LifecycleStateObserver
import androidx.lifecycle.LifecycleObserver as ObserverBase
import o.PlayerView as ControllableView

class DisposeCallback(
    private val view: ControllableView,
    private val lifecycle: Lifecycle,
    private val observer: LifecycleStateObserver,
) : Callback2 {
    override fun dispose() {
        view.setController(null)
        view.setListener(null)
        // Throws ClassCastException if the observer is not an ObserverBase.
        lifecycle.removeObserver(observer as ObserverBase)
    }
}
