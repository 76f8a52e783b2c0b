/*
 * Gives subclasses equality and hashing by key alone: items are equal only when their runtime
 * classes match and their keys are equal.
 */
package o

abstract class KeyedEqualityItem<T : ItemKey> {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class.java != other::class.java) return false
        return key() == (other as KeyedEqualityItem<*>).key()
    }
    abstract fun key(): T
    override fun hashCode() = key().hashCode()
}
