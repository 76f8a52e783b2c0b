/*
 * Holds optional time bounds, as instants or local date-times; between is the checked way to build
 * an instant range.
 */
package o

import java.time.Instant
import java.time.LocalDateTime
import kotlin.jvm.JvmStatic

data class TimeRangeFilter(
    val start: Instant? = null,
    val end: Instant? = null,
    val localStart: LocalDateTime? = null,
    val localEnd: LocalDateTime? = null,
) {
    companion object {
        @JvmStatic
        fun between(start: Instant, end: Instant): TimeRangeFilter {
            // Equal instants fail too, throwing IllegalArgumentException; the local bounds stay
            // null.
            require(start.isBefore(end)) { "end time needs be after start time" }
            return TimeRangeFilter(start, end)
        }
    }
}
