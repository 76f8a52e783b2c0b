/*
 * Keeps one process-wide nullable string and one boolean flag behind static accessors. The flag
 * sits in an AtomicBoolean, while the string is a plain field.
 */
package o

import java.util.concurrent.atomic.AtomicBoolean

object BookmarkState {

    private var value: String? = null

    private val flag = AtomicBoolean(false)

    @JvmStatic
    fun getCurrentValue(): String? {
        return value
    }

    @JvmStatic
    fun isFlagSet(): Boolean {
        return flag.get()
    }

    @JvmStatic
    fun setFlag(enabled: Boolean) {
        flag.set(enabled)
    }

    @JvmStatic
    fun setValue(value: String) {
        this.value = value
    }

    // Clears the stored value only while it still equals the given one
    @JvmStatic
    fun clearValue(value: String) {
        // Strings compare by content, so an equal copy also clears the value; a stored null never
        // matches.
        if (this.value != value) return
        this.value = null
    }

}
