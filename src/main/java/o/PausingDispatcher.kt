/*
 * Sends coroutine work to the main thread's immediate dispatcher. While its DispatchQueue is
 * paused and not finished, work that needs no main-thread hop is queued there instead.
 */
package o

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class PausingDispatcher : CoroutineDispatcher() {

    @JvmField
    val utils = DispatchQueue()

    override fun isDispatchNeeded(context: CoroutineContext): Boolean {
        if (Dispatchers.Main.immediate.isDispatchNeeded(context)) {
            return true
        }
        // Work has to be queued while the queue is paused and not yet finished.
        return !(utils.finished || !utils.paused)
    }

    override fun dispatch(context: CoroutineContext, runnable: Runnable) {
        val immediate = Dispatchers.Main.immediate
        if (!immediate.isDispatchNeeded(context) && !utils.finished && utils.paused) {
            // A rejected offer throws IllegalStateException, so the runnable is never silently
            // dropped.
            check(utils.queue.offer(runnable)) { "cannot enqueue any more runnables" }
            utils.drainQueue()
            return
        }
        // Every other case posts the runnable wrapped together with the shared queue.
        immediate.dispatch(context, DispatchQueueRunnable(utils, runnable))
    }
}
