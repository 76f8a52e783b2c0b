/*
 * A coroutine context element keyed by its companion object, whose suspending collectFrom returns
 * the callback's result for a Long count.
 */
package app

import kotlin.coroutines.CoroutineContext

interface FrameClock : CoroutineContext.Element {
    override val key: CoroutineContext.Key<*>
        get() = Key

    companion object Key :
        CoroutineContext.Key<FrameClock>

    suspend fun <R> collectFrom(content: (count: Long) -> R): R
}
