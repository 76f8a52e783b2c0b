/*
 * Holds a cycling cadence series as a time interval with optional zone offsets, metadata and a
 * list of timestamped rpm samples, compared by value. equals and hashCode use the same six fields
 * in the same order, so records that are equal share a hash. The companion's initializer builds
 * average, minimum and maximum rpm aggregate metrics for the series once, when the class is first
 * initialized.
 */
package o

import androidx.health.connect.client.aggregate.AggregateMetric
import java.time.Instant
import java.time.ZoneOffset

public class CyclingPedalingCadenceRecord(
    override var metadata: RecordMetadata,
    override var startTime: Instant,
    override var startZoneOffset: ZoneOffset?,
    override var endTime: Instant,
    override var endZoneOffset: ZoneOffset?,
    override var samples: List<CyclingPedalingCadenceRecord.Sample>,
) : SampledRecord<CyclingPedalingCadenceRecord.Sample> {
    /**
     * Checks the instant and offset fields before the sample list and metadata; a null offset
     * equals only another null offset.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o !is CyclingPedalingCadenceRecord) {
            return false
        }
        val that = o as CyclingPedalingCadenceRecord?
        if (endTime != that!!.endTime) {
            return false
        }

        if (endZoneOffset != that.endZoneOffset) {
            return false
        }

        if (startTime != that.startTime) {
            return false
        }

        if (startZoneOffset != that.startZoneOffset) {
            return false
        }

        if (samples != that.samples) {
            return false
        }

        return if (metadata != that.metadata) {
            false
        } else {
            true
        }
    }

    /**
     * All properties are var, so changing any of them after the record is put in a hash-based
     * collection alters its hash and can make it unfindable there.
     */
    override fun hashCode(): Int {
        var result = endTime.hashCode()
        // A null offset adds 0, so this step becomes 31 times the running result.
        result = 31 * result + (endZoneOffset?.hashCode() ?: 0)
        result = 31 * result + startTime.hashCode()
        result = 31 * result + (startZoneOffset?.hashCode() ?: 0)
        result = 31 * result + samples.hashCode()
        result = 31 * result + metadata.hashCode()
        return result
    }

    /**
     * Two samples match when both time and rpm match; the record's list comparison then checks
     * samples pairwise in order.
     */
    public class Sample(
        private val revolutionsPerMinute: Double,
        private val time: Instant,
    ) {
        override fun equals(o: Any?): Boolean {
            if (this === o) {
                return true
            }
            if (o !is Sample) {
                return false
            }
            val sample = o as Sample?
            if (time != sample!!.time) {
                return false
            }
            return if (revolutionsPerMinute !=
                sample.revolutionsPerMinute
            ) {
                false
            } else {
                true
            }
        }

        override fun hashCode(): Int {
            var result = time.hashCode()
            result = 31 * result + java.lang.Double.hashCode(revolutionsPerMinute)
            return result
        }
    }

    companion object {
        init {
            AggregateMetric.BuiltInFictitiousFunctionClassFactory.BuiltInFictitiousFunctionClassFactory(
                "CyclingPedalingCadenceSeries",
                AggregateMetric.AggregationType.AVERAGE,
                "rpm",
            )
            AggregateMetric.BuiltInFictitiousFunctionClassFactory.BuiltInFictitiousFunctionClassFactory(
                "CyclingPedalingCadenceSeries",
                AggregateMetric.AggregationType.MINIMUM,
                "rpm",
            )
            AggregateMetric.BuiltInFictitiousFunctionClassFactory.BuiltInFictitiousFunctionClassFactory(
                "CyclingPedalingCadenceSeries",
                AggregateMetric.AggregationType.MAXIMUM,
                "rpm",
            )
        }
    }
}
