package o

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Allows suspending until [signal] has been called.
 */
class AwaitSignal : SignalListener {
    private var signaled = false
    private var continuation: Continuation<Unit>? = null

    suspend fun awaitSignal() {
        // The signal is one-shot, so every waiter arriving after it returns at once.
        if (signaled) {
            return
        }
        val previousContinuation = continuation
        suspendCoroutine<Unit> {
            continuation = it
        }
        // Only the latest waiter is stored, so pass the wake-up on to the one it replaced
        previousContinuation?.resume(Unit)
    }

    override fun signal(layoutResults: Transformer) {
        if (!signaled) {
            signaled = true
            // Only the latest waiter is resumed here, and each resumed waiter then resumes the one
            // it replaced.
            continuation?.resume(Unit)
            continuation = null
        }
    }
}
