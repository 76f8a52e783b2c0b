/*
 * Holds a heart-rate series: start and end instants, each with an optional zone offset, plus timed
 * bpm samples and replaceable metadata. Equality covers all six properties, and hashCode mixes
 * those same six, so equal records hash alike. The companion exposes aggregate metrics for this
 * series type.
 */
package o

import androidx.health.connect.client.aggregate.AggregateMetric

import java.time.Instant
import java.time.ZoneOffset

class HeartRateSeriesRecord(
    val startTime: Instant,
    val startZoneOffset: ZoneOffset?,
    val endTime: Instant,
    val endZoneOffset: ZoneOffset?,
    val samples: List<Sample>,
    override var metadata: RecordMetadata
) : SeriesRecord<HeartRateSeriesRecord.Sample> {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HeartRateSeriesRecord) return false
        if (startTime != other.startTime) return false
        if (startZoneOffset != other.startZoneOffset) return false
        if (endTime != other.endTime) return false
        if (endZoneOffset != other.endZoneOffset) return false
        // List equality compares samples pairwise in order through Sample.equals, so the same
        // readings in a different order count as unequal.
        if (samples != other.samples) return false
        if (metadata != other.metadata) return false

        return true
    }

    override fun hashCode(): Int {
        var result = startTime.hashCode()
        // A null offset adds 0, so a null offset and an offset whose hash is 0 add the same amount
        // here. Equality still tells them apart.
        result = 31 * result + (startZoneOffset?.hashCode() ?: 0)
        result = 31 * result + endTime.hashCode()
        result = 31 * result + (endZoneOffset?.hashCode() ?: 0)
        result = 31 * result + samples.hashCode()
        // Metadata is a var, so reassigning it changes this hash. A record stored in a hash-based
        // collection must keep its metadata while stored, or lookups miss it.
        result = 31 * result + metadata.hashCode()
        return result
    }

    /**
     * All four metrics share the "HeartRateSeries" name. The first three differ only by
     * aggregation type and report bpm.
     */
    companion object {
        @JvmField
        val heartRateAverage: AggregateMetric<Long> = AggregateMetric.longMetric("HeartRateSeries", AggregateMetric.AggregationType.AVERAGE, "bpm")
        @JvmField
        val heartRateMinimum: AggregateMetric<Long> = AggregateMetric.longMetric("HeartRateSeries", AggregateMetric.AggregationType.MINIMUM, "bpm")
        @JvmField
        val heartRateMaximum: AggregateMetric<Long> = AggregateMetric.longMetric("HeartRateSeries", AggregateMetric.AggregationType.MAXIMUM, "bpm")
        /**
         * Built with count rather than longMetric, so it takes no aggregation type or unit.
         */
        @JvmField
        val heartRateSeries: AggregateMetric<Long> = AggregateMetric.count("HeartRateSeries")
    }

    class Sample(val time: Instant, val value: Long) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Sample) return false
            if (time != other.time) return false
            if (value != other.value) return false

            return true
        }

        override fun hashCode(): Int {
            var result = time.hashCode()
            // Long.hashCode is value xor (value ushr 32), so a reading of 72 adds 72, giving 31 *
            // time.hashCode() + 72.
            result = 31 * result + value.hashCode()
            return result
        }
    }
}
