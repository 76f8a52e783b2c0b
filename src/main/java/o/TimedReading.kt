/*
 * Holds one reading of a channel, with an amount, an instant and an optional zone offset, and
 * compares readings by all four fields.
 */
package o

import java.time.Instant
import java.time.ZoneOffset

class TimedReading(
  var channel: ReadingChannel,
  var offset: ZoneOffset?,
  var amount: Double,
  var instant: Instant
) : SnapshotListener {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TimedReading) return false
    return amount == other.amount &&
      instant == other.instant &&
      offset == other.offset &&
      channel == other.channel
  }

  override fun hashCode(): Int {
    // 0.0 and -0.0 are equal under == but hash differently as Double, so -0.0 is hashed as 0.0 to
    // keep hashCode consistent with equals.
    var result = (if (amount == 0.0) 0.0 else amount).hashCode()
    result = 31 * result + instant.hashCode()
    result = 31 * result + (offset?.hashCode() ?: 0)
    result = 31 * result + channel.hashCode()
    return result
  }

  companion object
}
