/*
 * Seeks by linear interpolation in two parallel tables, keys holding byte positions and values
 * holding times in milliseconds, converting to and from microseconds at the edges.
 */
package o;

import android.util.Pair;

final class SeekTable implements Seekable {
   private final long durationUs;
   private final long[] keys;
   private final long[] values;

   SeekTable(long[] keys, long[] values, long durationUs) {
      this.keys = keys;
      this.values = values;
      // Long.MIN_VALUE + 1 marks an unknown duration, which then comes from the last time entry.
      if (durationUs == -9223372036854775807L) {
         durationUs = LongMath.msToUs(values[values.length - 1]);
      }

      this.durationUs = durationUs;
   }

   // linear interpolation between the two table entries around the given key
   private static Pair<Long, Long> interpolate(long key, long[] from, long[] to) {
      // Takes the entry at or below key and the next one; e.g. from [0, 1000], to [0, 50000], key
      // 250 gives fraction 0.25 and the pair (250, 12500).
      int index = LongMath.binarySearchFloor(from, key, true);
      long fromStart = from[index];
      long toStart = to[index];
      ++index;
      if (index == from.length) {
         // At the last entry the entry itself is returned, not the requested key.
         return Pair.create(fromStart, toStart);
      } else {
         long fromEnd = from[index];
         double fraction = 0.0D;
         // Equal neighbouring keys keep fraction 0, which avoids dividing by zero.
         if (fromEnd != fromStart) {
            fraction = ((double)key - (double)fromStart) / (double)(fromEnd - fromStart);
         }

         return Pair.create(key, (long)((double)(to[index] - toStart) * fraction) + toStart);
      }
   }

   @Override
   public final SeekMap.SeekPoints getSeekPoints(long timeUs) {
      // Time is clamped to 0..duration and looked up in the time table to get a byte position.
      Pair pair = interpolate(LongMath.usToMs(LongMath.constrain(timeUs, 0L, this.durationUs)), this.values, this.keys);
      long pointTimeUs = LongMath.msToUs((Long)pair.first);
      long position = (Long)pair.second;
      return new SeekMap.SeekPoints(new SeekPoint(pointTimeUs, position));
   }

   @Override
   public final boolean isSeekable() {
      return true;
   }

   @Override
   public final long getDurationUs() {
      return this.durationUs;
   }

   @Override
   public final long getTimeUs(long position) {
      // Looks the position up in the position table and converts the interpolated milliseconds to
      // microseconds.
      return LongMath.msToUs((Long)interpolate(position, this.keys, this.values).second);
   }

   @Override
   public final long getEndPosition() {
      return -1L;
   }
}
