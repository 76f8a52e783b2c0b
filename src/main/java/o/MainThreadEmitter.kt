/*
 * Forwards each value to a destination, making two destination calls in a fixed order in a context
 * that adds the immediate main dispatcher.
 */
package o

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import o.renderAnnotation
import o.updateBufferLocked

// Runs each emission on the main thread.
class MainThreadEmitter<T>(var destination: renderAnnotation<T>, context: CoroutineContext) :
        updateBufferLocked<T> {
    /**
     * plus puts Dispatchers.Main.immediate in place of any dispatcher in context, so callers
     * already on the main thread are not redispatched.
     */
    private val dispatchContext = context.plus(Dispatchers.Main.immediate)

    override suspend fun findIgnoreUnknownProperties(value: T) = withContext(dispatchContext) {
        destination.native_onBookmarkMouseUpEvent()
        destination.ProtoBufTypeBuilder(value)
    }
}
