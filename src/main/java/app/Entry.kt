/*
 * Immutable record where every field has a default, so Entry() and the shared EMPTY instance need
 * no arguments.
 */
package app

import java.time.Instant

data class Entry(
    val name: String = "",
    val key: EntryKey = EntryKey(""),
    val timestamp: Instant = Instant.EPOCH,
    val description: String? = null,
    val size: Long = 0L,
    val details: EntryDetails? = null,
    val count: Int = 0
) {
    companion object {
        val EMPTY = Entry()
    }
}
