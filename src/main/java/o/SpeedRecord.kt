/*
 * Holds a speed series: time bounds with optional zone offsets, a list of timed speed samples and
 * metadata, with value equality over all six fields. The companion's init runs once when the class
 * is first initialized and builds a velocity and three speed aggregate builders, for average,
 * minimum and maximum.
 */
package o

import androidx.health.connect.client.aggregate.AggregateMetric
import androidx.health.connect.client.units.Velocity
import java.time.Instant
import java.time.ZoneOffset

/**
 * A series of speed samples between a start and an end time.
 */
class SpeedRecord(
    @JvmField var startTime: Instant,
    @JvmField var startZoneOffset: ZoneOffset?,
    @JvmField var endTime: Instant,
    @JvmField var endZoneOffset: ZoneOffset?,
    @JvmField var samples: List<SpeedSample>,
    @JvmField var metadata: RecordMetadata,
) : SeriesRecord<SpeedRecord.SpeedSample> {

    /**
     * The fields are mutable vars, so equality and hash follow their current values; a record
     * changed after being put in a hash set or map can no longer be found there.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpeedRecord) return false
        if (startTime != other.startTime) return false
        if (startZoneOffset != other.startZoneOffset) return false
        if (endTime != other.endTime) return false
        if (endZoneOffset != other.endZoneOffset) return false
        // List equality is element-wise and order-sensitive, and SpeedSample is a data class, so
        // sample lists match only with equal times and speeds in the same order.
        if (samples != other.samples) return false
        if (metadata != other.metadata) return false
        return true
    }

    override fun hashCode(): Int {
        var result = startTime.hashCode()
        // Each step multiplies by 31 and adds the next field's hash, with a null offset counting
        // as 0, in the same field order as equals.
        result = 31 * result + (startZoneOffset?.hashCode() ?: 0)
        result = 31 * result + endTime.hashCode()
        result = 31 * result + (endZoneOffset?.hashCode() ?: 0)
        result = 31 * result + samples.hashCode()
        result = 31 * result + metadata.hashCode()
        return result
    }

    /**
     * Represents a measurement of the user's speed at the specific [time].
     */
    data class SpeedSample(
        /**
         * The time when the speed was measured.
         */
        val time: Instant,

        /**
         * The user's speed.
         */
        val speed: Velocity,
    )

    companion object {
        // Builds the speed value and the speed aggregate metrics; the results are not kept.
        init {
            Velocity(1e6, Velocity.Type.METERS_PER_SECOND)

            AggregateMetric.ProtoBufTypeBuilder(
                "SpeedSeries",
                AggregateMetric.AggregationType.AVERAGE,
                "speed",
            ) { Velocity.ProtoBufTypeBuilder(it) }

            AggregateMetric.ProtoBufTypeBuilder(
                "SpeedSeries",
                AggregateMetric.AggregationType.MINIMUM,
                "speed",
            ) { Velocity.ProtoBufTypeBuilder(it) }

            AggregateMetric.ProtoBufTypeBuilder(
                "SpeedSeries",
                AggregateMetric.AggregationType.MAXIMUM,
                "speed",
            ) { Velocity.ProtoBufTypeBuilder(it) }
        }
    }
}
