package common

import java.util.concurrent.atomic.AtomicInteger

/**
 * Counts the app-script calls and data-source loads in flight, so that a test can wait until the
 * app is idle.
 */
object IdlingResourceHelper {
    private val counter = AtomicInteger()

    @JvmStatic
    fun increment() {
        counter.incrementAndGet()
    }

    @JvmStatic
    fun decrement() {
        counter.updateAndGet { if (it > 0) it - 1 else 0 }
    }

    /** Callers name the increment markBusy. */
    @JvmStatic
    fun markBusy() = increment()

    /** Callers name the decrement markIdle. */
    @JvmStatic
    fun markIdle() = decrement()

    @JvmStatic
    val isIdle: Boolean get() = counter.get() == 0
}
