/*
 * Holds one temperature reading with its index, instant, optional zone offset and metadata,
 * compared by value across all five fields. hashCode combines the same fields with a factor of 31,
 * so equal readings hash alike, and a null zone offset adds 0.
 */
package o

import androidx.health.connect.client.units.Temperature
import java.time.Instant
import java.time.ZoneOffset

/**
 * All fields are var, so changing one after a reading is stored in a hash-based collection changes
 * its hash.
 */
class TemperatureReading(
    var temperature: Temperature,
    var index: Int,
    var instant: Instant,
    var zoneOffset: ZoneOffset?,
    var channel: ReadingMetadata
) : MetricRecord {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TemperatureReading) return false
        if (temperature != other.temperature) return false
        if (index != other.index) return false
        if (instant != other.instant) return false
        if (zoneOffset != other.zoneOffset) return false
        if (channel != other.channel) return false
        return true
    }

    override fun hashCode(): Int {
        var result = temperature.hashCode()
        result = 31 * result + index
        result = 31 * result + instant.hashCode()
        result = 31 * result + (zoneOffset?.hashCode() ?: 0)
        result = 31 * result + channel.hashCode()
        return result
    }

    private companion object {
        /**
         * Runs once, when the class is first initialized.
         */
        init {
            // Builds temperatures of 0 and 100; the results are not kept
            Temperature.ProtoBufTypeBuilder(0.0)
            Temperature.ProtoBufTypeBuilder(100.0)
        }
    }
}
