/*
 * Delivers pending items to the consumer at most once: the first flush marks the queue flushed and
 * passes on a snapshot, and later calls return false.
 */
package o

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class DeferredQueue<T>(private val consumer: (T) -> Unit, private val condition: (() -> Boolean)? = null) {

    private val pending = mutableListOf<T>()
    private val lock = ReentrantLock()
    private var flushed = false

    fun flush(): Boolean {
        if (flushed) {
            return false
        }
        val drained = lock.withLock {
            // Rechecked under the lock so only one racing caller drains the list.
            if (flushed) {
                return false
            }
            flushed = true
            pending.toList().also { pending.clear() }
        }
        drained
                .forEach(consumer)
        return true
    }

}
