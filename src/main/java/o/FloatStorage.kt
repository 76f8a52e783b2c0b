/*
 * Sealed indexed float container that supports reads, writes, clearing and snapshots.
 */
package o

public sealed class FloatStorage {
    abstract operator fun get(index: Int): Float
    abstract operator fun set(index: Int, value: Float)
    abstract val size: Int
    abstract fun clear()
    abstract fun snapshot(): FloatStorage
}
