/*
 * Holds an interval record as four mutable nullable fields: mass, start time, start zone offset
 * and metadata. Equality compares all four fields.
 */
package app

import androidx.health.connect.client.units.Mass
import java.time.Instant
import java.time.ZoneOffset

class SleepSessionRecord : IntervalRecord {

    @JvmField
    var mass: Mass? = null

    @JvmField
    var startZoneOffset: ZoneOffset? = null

    @JvmField
    var startTime: Instant? = null

    @JvmField
    var metadata: Metadata? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SleepSessionRecord) return false

        if (mass != other.mass) return false
        if (startTime != other.startTime) return false
        if (startZoneOffset != other.startZoneOffset) return false
        if (metadata != other.metadata) return false

        return true
    }

    override fun hashCode(): Int {
        // Throws NullPointerException if mass, startTime or metadata is null. Of the four fields,
        // only startZoneOffset may be null when hashing.
        var result = mass!!.hashCode()
        result = 31 * result + startTime!!.hashCode()
        result = 31 * result + (startZoneOffset?.hashCode() ?: 0)
        result = 31 * result + metadata!!.hashCode()
        return result
    }

    private companion object {
        /**
         * Runs once, when the class is first initialised.
         */
        init {
            Mass.kilograms(1000.0)
        }
    }
}
