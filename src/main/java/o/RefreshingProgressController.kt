package o

import kotlinx.coroutines.sync.Mutex

class RefreshingProgressController(private val delegate: UnitConverter) : ProgressScope, UnitConverter by delegate {
    var hidden = false
    var refreshing = false
    val mutex = Mutex()

    // Takes the lock and keeps it held; it is released elsewhere.
    suspend fun reset() {
        mutex.lock()
        refreshing = false
        hidden = false
    }

    override suspend fun awaitRefreshing(): Boolean {
        // If either flag is already set, this returns at once without waiting on the lock.
        if (!refreshing && !hidden) {
            // Waits until the lock held since reset() is released.
            mutex.lock()
            mutex.unlock()
        }
        return refreshing
    }
}
