/*
 * Mutable start and end instant pair with an optional Health Connect length.
 */
package o

import androidx.health.connect.client.units.Length
import java.time.Instant

data class TimeSegment(
    var startTime: Instant,
    var endTime: Instant,
    var length: Length?,
)
