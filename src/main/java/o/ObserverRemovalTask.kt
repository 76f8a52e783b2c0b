package o

import androidx.lifecycle.Lifecycle

internal class ObserverRemovalTask(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleResumeObserver
) : Runnable {
    /**
     * Wraps removeObserver(observer) as a Runnable so CancelHandler can post it to a dispatcher.
     */
    override fun run() {
        lifecycle.removeObserver(observer)
    }
}
