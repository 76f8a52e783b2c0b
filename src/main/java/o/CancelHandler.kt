/*
 * Called with an optional cause, it detaches a LifecycleResumeObserver from its Lifecycle, posting
 * the removal through the dispatcher when the current thread needs dispatch.
 */
package o

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.EmptyCoroutineContext

class CancelHandler(
    private val dispatcher: CoroutineDispatcher,
    private val lifecycle: Lifecycle,
    private val observer: LifecycleResumeObserver
) : (Throwable?) -> Unit {
    // Removes the observer, on the dispatcher when it requires a dispatch
    override fun invoke(cause: Throwable?) {
        // The cause is ignored, so removal happens whether or not a throwable is passed.
        if (dispatcher.isDispatchNeeded(EmptyCoroutineContext)) {
            dispatcher.dispatch(EmptyCoroutineContext, ObserverRemovalTask(lifecycle, observer))
        } else {
            lifecycle.removeObserver(observer)
        }
    }
}
