/*
 * Holds one mass reading with its instant, an optional zone offset and a channel, and compares by
 * value across all four fields. The lateinit fields must be set before equals or hashCode runs, or
 * they throw.
 */
package o

import androidx.health.connect.client.units.Mass
import java.time.Instant
import java.time.ZoneOffset

class ChannelFlow : GlobalSnapshottakeNestedSnapshot1 {
    lateinit var mass: Mass
    lateinit var instant: Instant
    @JvmField
    var offset: ZoneOffset? = null
    lateinit var channel: ConflatedBroadcastChannel

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ChannelFlow) {
            return false
        }
        if (mass != other.mass) {
            return false
        }
        if (instant != other.instant) {
            return false
        }
        if (offset != other.offset) {
            return false
        }
        if (channel != other.channel) {
            return false
        }
        return true
    }

    /**
     * Folds the four field hashes with 31 in the same order that equals compares them; a null
     * offset counts as 0.
     */
    override fun hashCode(): Int {
        return ((mass.hashCode() * 31 + instant.hashCode()) * 31 + (offset?.hashCode() ?: 0)) * 31 +
            channel.hashCode()
    }

    companion object {
        private val ONE_TONNE: Mass = Mass.kilograms(1000.0)
    }
}
