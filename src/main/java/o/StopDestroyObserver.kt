/*
 * Reacts to lifecycle events for a LifecycleBoundComponent: stop deactivates its delegate, and
 * destroy drops its target and handler before releasing it, while other events are ignored.
 */
package o

import androidx.lifecycle.Lifecycle

internal class StopDestroyObserver(
    private val owner: LifecycleBoundComponent,
) : LifecycleStateObserver {

    override fun onStateChanged(source: LifecycleHost, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_STOP -> {
                owner.delegate.setActive(false)
            }

            Lifecycle.Event.ON_DESTROY -> {
                owner.target = null
                owner.handler = null
                owner.release()
            }

            else -> {
                // Do nothing.
            }
        }
    }
}
