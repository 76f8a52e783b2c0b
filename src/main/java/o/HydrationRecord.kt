/*
 * Holds one hydration entry as a Record: a start and an end instant, each with an optional zone
 * offset, plus the metadata and the Volume. Equality and hashing compare values across all six
 * mutable fields. Changing a field after the record is stored in a hash set or map changes its
 * hash.
 */
package o

import androidx.health.connect.client.aggregate.AggregateMetric
import androidx.health.connect.client.units.Volume
import java.time.Instant
import java.time.ZoneOffset

class HydrationRecord(
    @JvmField var time: Instant,
    @JvmField var zoneOffset: ZoneOffset?,
    @JvmField var endTime: Instant,
    @JvmField var endZoneOffset: ZoneOffset?,
    @JvmField var device: RecordMetadata,
    @JvmField var volume: Volume
) : Record {

    /**
     * Returns true at once for the same instance; otherwise all six fields must match, nullable
     * offsets included.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is HydrationRecord)
            return false
        val range = other
        if (volume != range.volume)
            return false
        if (time != range.time)
            return false
        if (zoneOffset != range.zoneOffset)
            return false
        if (endTime != range.endTime)
            return false
        if (endZoneOffset != range.endZoneOffset)
            return false
        if (device != range.device)
            return false
        return true
    }

    override fun hashCode(): Int {
        var result = volume.hashCode()
        result = 31 * result + time.hashCode()
        // A null offset adds 0, consistent with equals treating two null offsets as equal.
        result = 31 * result + (zoneOffset?.hashCode() ?: 0)
        result = 31 * result + endTime.hashCode()
        result = 31 * result + (endZoneOffset?.hashCode() ?: 0)
        result = 31 * result + device.hashCode()
        return result
    }

    companion object {
        /**
         * Aggregate metric that totals the "volume" field across "Hydration" records.
         */
        @JvmField
        val TOTAL_VOLUME: AggregateMetric<Volume> = AggregateMetric.ProtoBufTypeBuilder("Hydration", AggregateMetric.AggregationType.TOTAL, "volume", Volume.Companion::effectTypeIsVoIP)
    }
}
