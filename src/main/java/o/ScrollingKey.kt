/*
 * Wraps a string key so that instances compare and hash by that string alone.
 */
package o

class ScrollingKey(@JvmField val key: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScrollingKey) return false
        if (key != other.key) return false
        return true
    }

    override fun hashCode(): Int = key.hashCode()
}
