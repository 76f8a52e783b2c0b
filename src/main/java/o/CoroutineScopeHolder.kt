/*
 * Exposes a given coroutine context as a CoroutineScope that is also Closeable, so closing the
 * holder cancels it.
 */
package o

import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class CoroutineScopeHolder(
    private val context: CoroutineContext
) : Closeable, CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = context

    /**
     * If the context holds no Job, this cancel does nothing.
     */
    override fun close() = coroutineContext.cancel()
}
