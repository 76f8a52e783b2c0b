/*
 * Models a weight reading taken at an instant, with metadata and an optional zone offset. Equality
 * and hashing both cover all four properties. Two records are equal only when weight, time, zone
 * offset and metadata all match.
 */
package o

import androidx.health.connect.client.units.Mass
import java.time.Instant
import java.time.ZoneOffset

class WeightRecord(
    val weight: Mass,
    override val time: Instant,
    override val metadata: Metadata,
    override val zoneOffset: ZoneOffset?
) : Record {
    private companion object {
        private val MIN = Mass.kilograms(1000.0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WeightRecord) return false
        if (weight != other.weight) return false
        if (time != other.time) return false
        if (zoneOffset != other.zoneOffset) return false
        if (metadata != other.metadata) return false
        return true
    }

    /**
     * Combines the fields with a multiplier of 31 over the same fields equals compares, so equal
     * records hash alike.
     */
    override fun hashCode(): Int {
        var result = weight.hashCode()
        result = 31 * result + time.hashCode()
        // A null zone offset contributes 0 to the hash.
        result = 31 * result + (zoneOffset?.hashCode() ?: 0)
        result = 31 * result + metadata.hashCode()
        return result
    }
}
