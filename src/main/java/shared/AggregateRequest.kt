/*
 * Carries the aggregate metrics, the time window and the data-origin filters of one aggregation
 * query, with value equality so that requests built from equal parts compare and hash alike. When
 * no filters are given, the filter set is empty.
 */
package shared

import androidx.health.connect.client.records.metadata.DataOrigin
import androidx.health.connect.client.time.TimeRangeFilter
public class AggregateRequest public constructor(
    public val metrics: Set<androidx.health.connect.client.aggregate.AggregateMetric<*>>,
    public val window: TimeRangeFilter,
    public val filters: Set<DataOrigin> = emptySet()
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so a subclass instance is never equal to a base
        // instance.
        if (javaClass != other?.javaClass) return false

        other as AggregateRequest

        if (metrics != other.metrics) return false
        if (window != other.window) return false
        if (filters != other.filters) return false

        return true
    }

    override fun hashCode(): Int {
        var result = metrics.hashCode()
        result = 31 * result + window.hashCode()
        result = 31 * result + filters.hashCode()
        return result
    }
}
