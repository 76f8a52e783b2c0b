/*
 * Pairs an on/off switch with an integer level and provides a shared default that is off at level
 * zero.
 */
package o

class Flags(val enabled: Boolean, val level: Int) {
    companion object {
        /**
         * Java callers read DEFAULT as a static field instead of going through the companion.
         */
        @JvmField
        val DEFAULT = Flags(false, 0)
    }
}
