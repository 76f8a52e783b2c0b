/*
 * Observes lifecycle events and compares each one with a stored event.
 */
package o

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LockResetObserver : LifecycleEventObserver {

    private var holders: List<LockHolder>? = null
    private var event: Lifecycle.Event? = null

    override fun onStateChanged(owner: LifecycleOwner, state: Lifecycle.Event) {
        // When the two events match, a NullPointerException is thrown.
        if (state == event) {
            throw NullPointerException()
        }
    }
}
