/*
 * Frame clock that parks each withFrameNanos caller as a pending request until sendFrame runs its
 * block with the frame time and resumes it with the outcome. One lock guards both lists and the
 * failure field. The first waiter added to an empty list triggers onEmpty. If onEmpty throws, the
 * error is stored and fails both the current waiters and every later caller.
 */
package o

import androidx.compose.runtime.MonotonicFrameClock
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Keeps suspended callers in a list of waiters and runs [onEmpty] when the first waiter is added;
 * [sendFrame] resumes them.
 */
class SuspendingLoadQueue(private val onEmpty: (() -> Unit)? = null) : MonotonicFrameClock {
    private val lock = Any()
    private var failure: Throwable? = null
    private val waiters: MutableList<PendingRequest<*>> = mutableListOf()
    private val backlog: MutableList<PendingRequest<*>> = mutableListOf()

    fun hasWaiters(): Boolean {
        synchronized(lock) {
            return waiters.isNotEmpty()
        }
    }

    /**
     * Runs the block of every waiter added so far with [timeNanos] and resumes it with the result.
     */
    fun sendFrame(timeNanos: Long) {
        synchronized(lock) {
            // Waiters move to backlog and the list is cleared before resuming, so a block that
            // calls withFrameNanos again joins the next frame rather than this one.
            backlog.addAll(waiters)
            waiters.clear()
            for (i in 0 until backlog.size) {
                backlog[i].resume(timeNanos)
            }
            backlog.clear()
        }
    }

    override suspend fun <R> withFrameNanos(onFrame: (frameTimeNanos: Long) -> R): R = suspendCancellableCoroutine { continuation ->
        lateinit var waiter: PendingRequest<R>
        val becameEmpty: Boolean
        synchronized(lock) {

            val failure = this.failure
            if (failure != null) {
                continuation.resumeWithException(failure)
                return@suspendCancellableCoroutine
            }

            waiter = PendingRequest(onFrame, continuation)
            // True only for the first waiter after the list was empty; three callers before a
            // frame run onEmpty once.
            becameEmpty = waiters.isEmpty()
            waiters.add(waiter)
        }
        continuation.invokeOnCancellation {
            synchronized(lock) {
                waiters -= waiter
            }
        }

        if (becameEmpty) {
            onEmpty?.let {
                try {
                    it()
                } catch (e: Throwable) {
                    synchronized(lock) {
                        // Only the first failure is recorded; a later throw from onEmpty is
                        // dropped.
                        if (failure == null) {
                            // Remember the failure and fail waiters.
                            failure = e
                            for (i in 0 until waiters.size) {
                                waiters[i].continuation.resumeWithException(e)
                            }
                            waiters.clear()
                        }
                    }
                }
            }
        }
    }

    class PendingRequest<R>(
        @JvmField val block: (frameTimeNanos: Long) -> R,
        @JvmField val continuation: Continuation<R>
    ) {
        fun resume(timeNanos: Long) {
            // runCatching delivers an exception from the block to its waiter instead of letting it
            // escape sendFrame.
            continuation.resumeWith(runCatching { block(timeNanos) })
        }
    }

}
