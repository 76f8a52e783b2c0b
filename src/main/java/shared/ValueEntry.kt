/*
 * Holds an amount, an instant, an optional zone offset and an EntryInfo, compared field by field.
 */
package shared

import java.time.Instant
import java.time.ZoneOffset

class ValueEntry : TimestampedEntry {
    var amount: Double = 0.0
    lateinit var instant: Instant
    var offset: ZoneOffset? = null
    lateinit var channel: EntryInfo

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValueEntry) return false
        return amount == other.amount &&
            instant == other.instant &&
            offset == other.offset &&
            channel == other.channel
    }

    /**
     * Maps -0.0 to 0.0 before hashing, because == treats them as equal; reading an unset lateinit
     * field here throws.
     */
    override fun hashCode(): Int =
        (((if (amount == 0.0) 0.0 else amount).hashCode() * 31 + instant.hashCode()) * 31 + (offset?.hashCode() ?: 0)) * 31 + channel.hashCode()
}
