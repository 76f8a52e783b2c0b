package o

import androidx.lifecycle.Lifecycle

class DisposeCallback(
    private val view: ControllableView,
    private val lifecycle: Lifecycle,
    private val observer: LifecycleStateObserver,
) : Callback2 {
    override fun dispose() {
        view.setController(null)
        view.setListener(null)
        // Throws ClassCastException if the observer is not an ObserverBase.
        lifecycle.effectTypeIsVoIP(observer as ObserverBase)
    }
}
