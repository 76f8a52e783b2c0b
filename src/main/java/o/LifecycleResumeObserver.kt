package o

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleDestroyedException
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CancellableContinuation

class LifecycleResumeObserver(
    private val targetState: Lifecycle.State,
    private val lifecycle: Lifecycle,
    private val continuation: CancellableContinuation<Any?>,
    private val block: Function0<Any?>
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only the event that Lifecycle.Event.upTo maps from targetState runs the block.
        // ON_DESTROY fails the call, and every other event is ignored.
        if (event == Lifecycle.Event.upTo(targetState)) {
            lifecycle.removeObserver(this)
            // runCatching turns an exception from block into a failed result instead of throwing
            // out of the callback.
            continuation.resumeWith(runCatching(block))
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            lifecycle.removeObserver(this)
            // If destroy comes before the target event, the caller resumes with
            // LifecycleDestroyedException.
            continuation.resumeWith(Result.failure(LifecycleDestroyedException()))
        }
    }
}
