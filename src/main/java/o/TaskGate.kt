/*
 * Gates callbacks behind a one-time fire guarded by lock. fire marks the gate as fired, then runs
 * and clears the registered callbacks. fireRunnable calls onFire and fire only while the gate is
 * still unfired.
 */
package o

import androidx.annotation.GuardedBy
import java.util.concurrent.Executor

class TaskGate(private val executor: Executor, private val onFire: () -> Unit) {

    private val lock = Object()

    @GuardedBy("lock")
    private var fired = false

    @GuardedBy("lock")
    private val callbacks = mutableListOf<() -> Unit>()

    private var pendingCount = 0

    @GuardedBy("lock")
    private var posted = false

    /**
     * posted is reset on each run, and the fired check turns a second run into a no-op.
     */
    private val fireRunnable = Runnable {
        synchronized(lock) {
            posted = false
            if (!fired) {
                onFire()
                fire()
            }
        }
    }

    fun hasFired(): Boolean =
            synchronized(lock) { fired }

    // Marks the gate as fired and runs every registered callback once
    fun fire() {
        synchronized(lock) {
            // Callbacks run while lock is held, so they must not wait on another thread that needs
            // lock.
            fired = true
            callbacks.forEach { it() }
            callbacks.clear()
        }
    }
}
