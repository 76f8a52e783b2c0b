package o

import kotlinx.coroutines.CancellableContinuation

/**
 * Holds pending requests; [cancelAll] cancels the continuation of each of them.
 */
class ContinuationSlots {

    @JvmField
    val slots = ReferenceArray<RequestNode.Request>(arrayOfNulls<RequestNode.Request>(16))

    /**
     * Cancels all continuations.
     */
    fun cancelAll(e: Throwable) {
        val size = slots.size
        // Continuations are copied before any is cancelled, so entries leaving slots during
        // cancelling cannot shift the indices read.
        val continuations = arrayOfNulls<CancellableContinuation<*>>(size)
        for (i in 0 until size) {
            continuations[i] = (slots.content[i] as RequestNode.Request).continuation
        }
        for (i in 0 until size) {
            continuations[i]!!.cancel(e)
        }
        // Each cancel is expected to have removed its entry; any leftover fails here.
        check(slots.size == 0)
    }
}
