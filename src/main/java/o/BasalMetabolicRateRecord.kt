/*
 * Holds one basal metabolic rate sample, a power at an instant with an optional zone offset and a
 * RecordMetadata, and compares records by value. The companion builds a total-energy aggregate
 * metric once, when the class loads.
 */
package o

import androidx.health.connect.client.aggregate.AggregateMetric
import androidx.health.connect.client.units.Energy
import androidx.health.connect.client.units.Power
import java.time.Instant
import java.time.ZoneOffset

class BasalMetabolicRateRecord : InstantRecord {

    @JvmField
    var power: Power? = null

    @JvmField
    var instant: Instant? = null

    @JvmField
    var channel: RecordMetadata? = null

    @JvmField
    var zoneOffset: ZoneOffset? = null

    /**
     * Two records are equal only when power, instant, zoneOffset and channel all match, where null
     * matches only null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BasalMetabolicRateRecord) {
            return false
        }
        if (power != other.power) {
            return false
        }
        if (instant != other.instant) {
            return false
        }
        if (zoneOffset != other.zoneOffset) {
            return false
        }
        return channel == other.channel
    }

    /**
     * Combines the fields in equals order, multiplying by 31 at each step; power, instant and
     * channel must be set or !! throws, while a null zoneOffset adds 0.
     */
    override fun hashCode(): Int {
        var hashCode = power!!.hashCode()
        hashCode = hashCode * 31 + instant!!.hashCode()
        hashCode = hashCode * 31 + (zoneOffset?.hashCode() ?: 0)
        return hashCode * 31 + channel!!.hashCode()
    }

    companion object {
        @JvmField
        val basalCaloriesBurned: AggregateMetric<Energy>

        init {
            Power.Companion.BuiltInFictitiousFunctionClassFactory(10000.0)
            // Sums values with TOTAL over the "energy" field, under the name BasalCaloriesBurned.
            basalCaloriesBurned = AggregateMetric.Companion.ProtoBufTypeBuilder(
                "BasalCaloriesBurned",
                AggregateMetric.AggregationType.TOTAL,
                "energy",
                Energy.Companion::ProtoBufTypeBuilder
            )
        }
    }
}
