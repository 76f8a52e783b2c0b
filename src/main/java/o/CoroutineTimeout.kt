package o

import androidx.compose.runtime.ExperimentalComposeApi
import androidx.compose.runtime.monotonicFrameClock
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import kotlin.coroutines.coroutineContext

/**
 * Runs [block] through the context's frame clock, handing the call to the context's
 * [TimeoutContext] when there is one.
 */
@OptIn(ExperimentalComposeApi::class)
internal suspend fun <R> withFrameTime(block: (frameTime: Long) -> R): R {
    val timeoutContext = coroutineContext[InfiniteAnimationPolicy]
        ?: return coroutineContext.monotonicFrameClock.withFrameNanos(block)
    // Both paths call withFrameNanos with the same block, and only the timeout wrapping differs.
    return timeoutContext.onInfiniteOperation { coroutineContext.monotonicFrameClock.withFrameNanos(block) }
}
