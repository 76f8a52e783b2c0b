package o

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Suspends until [lifecycle] is at least [Lifecycle.State.STARTED]. Returns immediately if already started.
 * The lifecycle observer is always removed after the wait finishes.
 */
internal suspend fun awaitStarted(lifecycle: Lifecycle) {
    // Already started: return without registering an observer.
    if (lifecycle.currentState >= Lifecycle.State.STARTED) return
    // Held outside the suspend block so the finally clause can remove it after a resume or a
    // cancellation.
    var observer: LifecycleObserver? = null
    try {
        suspendCancellableCoroutine<Unit> { continuation ->
            val newObserver =
                object : DefaultLifecycleObserver {
                    override fun onStart(owner: LifecycleOwner) {
                        continuation.resume(Unit)
                    }
                }
            observer = newObserver
            // The lifecycle brings a new observer up to its current state, so a start that happens
            // after the check above still reaches onStart.
            lifecycle.addObserver(newObserver)
        }
    } finally {
        observer?.let { lifecycle.removeObserver(it) }
    }
}
