/*
 * Supplies timed entries keyed by Long, plus a timestamp, state and enabled flag.
 */
package app

interface EntrySource {
    companion object

    fun timestamp(): Long
    fun entries(): Map<Long, TimedEntry>
    fun current(): EntryState
    fun isEnabled(): Boolean
}
