/*
 * Holds two one-shot boolean flags set by setFlags; each consumer atomically reads and clears its
 * own flag, so only the first reader after a set sees true.
 */
package o

import java.util.concurrent.atomic.AtomicBoolean

object TopicsSyncTaskConnectivityChangeReceiver : ConsumableFlag {
    // Both flags are raised together but consumed independently.
    private val flag = AtomicBoolean(false)
    private val staticFlag = AtomicBoolean(false)

    @JvmStatic
    fun setFlags(value: Boolean) {
        flag.set(value)
        staticFlag.set(value)
    }

    override fun consume() = flag.getAndSet(false)

    @JvmStatic
    fun consumeStaticFlag(): Boolean {
        return staticFlag.getAndSet(false)
    }
}
