package o

import androidx.health.connect.client.aggregate.AggregateMetric
import androidx.health.connect.client.units.Energy
import java.time.Instant
import java.time.ZoneOffset

/**
 * Energy burned between a start and an end time.
 */
public class ActiveCaloriesBurnedRecord constructor(
    /**
     * Energy burned.
     */
    public val energy: Energy,
    /**
     * Start time for this record.
     */
    public val startTime: Instant,
    /**
     * Zone offset of [startTime].
     */
    public val startZoneOffset: ZoneOffset?,
    /**
     * End time for this record.
     */
    public val endTime: Instant,
    /**
     * Zone offset of [endTime].
     */
    public val endZoneOffset: ZoneOffset?,
    /**
     * Metadata of this record.
     */
    public val metadata: RecordMetadata,
) : TimeRangeRecord {

    /**
     * Two records are equal only when every field matches, including metadata; two null zone
     * offsets count as equal.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActiveCaloriesBurnedRecord) return false

        if (energy != other.energy) return false
        if (startTime != other.startTime) return false
        if (startZoneOffset != other.startZoneOffset) return false
        if (endTime != other.endTime) return false
        if (endZoneOffset != other.endZoneOffset) return false
        if (metadata != other.metadata) return false

        return true
    }

    /**
     * Combines the same fields that equals compares, so equal records always hash alike; a null
     * zone offset contributes 0.
     */
    public override fun hashCode(): Int {
        var result = energy.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + (startZoneOffset?.hashCode() ?: 0)
        result = 31 * result + endTime.hashCode()
        result = 31 * result + (endZoneOffset?.hashCode() ?: 0)
        result = 31 * result + metadata.hashCode()
        return result
    }

    public companion object {
        /**
         * Metric for the total of the "energy" field of "ActiveCaloriesBurned" records.
         */
        @JvmField
        public val activeCaloriesBurned: AggregateMetric<Energy> =
            AggregateMetric.ProtoBufTypeBuilder(
                "ActiveCaloriesBurned",
                AggregateMetric.AggregationType.TOTAL,
                "energy",
                Energy::ProtoBufTypeBuilder,
            )
    }
}
