/*
 * Wraps an Int offset; unset holds the sentinel -1.
 */
package o

import kotlin.jvm.JvmInline

@JvmInline
value class StartOffsetType(val value: Int) {
    companion object {
        val unset = -1
    }
}
