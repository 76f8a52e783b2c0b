package o

import kotlin.coroutines.coroutineContext

/**
 * Runs [block] through the context's frame clock, handing the call to the context's
 * [TimeoutContext] when there is one.
 */
internal suspend fun <R> withFrameTime(block: (frameTime: Long) -> R): R {
    val timeoutContext = coroutineContext[TimeoutContext]
        ?: return coroutineContext.frameClock().withFrameNanos(block)
    // Both paths call withFrameNanos with the same block, and only the timeout wrapping differs.
    return timeoutContext.withTimeoutTime { coroutineContext.frameClock().withFrameNanos(block) }
}
