package o

import android.view.Choreographer
import androidx.compose.runtime.MonotonicFrameClock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Choreographer instances are per thread, so frame callbacks run on main; Main.immediate runs
 * inline when already on main.
 */
object FrameAwaiter : MonotonicFrameClock {

    // The Choreographer instance is obtained on the main thread
    private val choreographer: Choreographer =
        runBlocking(Dispatchers.Main.immediate) { Choreographer.getInstance() }

    /**
     * Suspends until the next Choreographer frame, then resumes with the result of [onFrame]
     * called with the frame time. The frame callback is removed when the coroutine is cancelled.
     */
    override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R {
        // An exception from onFrame is caught and resumes the caller with it.
        return suspendCancellableCoroutine { continuation ->
            val callback = Choreographer.FrameCallback { frameTime ->
                continuation.resumeWith(runCatching { onFrame(frameTime) })
            }
            choreographer.postFrameCallback(callback)
            // Without removal, onFrame would still run on the next frame after cancellation.
            continuation.invokeOnCancellation {
                choreographer.removeFrameCallback(callback)
            }
        }
    }
}
