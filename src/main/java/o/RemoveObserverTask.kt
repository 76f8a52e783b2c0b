package o

import androidx.lifecycle.Lifecycle

class RemoveObserverTask(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleResumeObserver
) : Runnable {
    /**
     * Calls removeObserver on the lifecycle with the observer, on whatever thread runs this.
     */
    override fun run() {
        lifecycle.removeObserver(observer)
    }
}
