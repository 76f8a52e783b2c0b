/*
 * Seek map built from parallel arrays of byte positions and times in microseconds, which answers
 * seek requests with the nearest indexed points. It is seekable only when at least one entry was
 * given; otherwise every request resolves to SeekPoint.START.
 */
package o;

import androidx.media3.common.util.Util;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekPoint;

public final class TimeSeekMap implements SeekMap {
    private final boolean seekable;
    private final long durationUs;
    private final long[] positions;
    private final long[] timesUs;

    public TimeSeekMap(long[] positions, long[] timesUs, long durationUs) {
        super();
        // Positions and times must pair up one to one, or IllegalArgumentException is thrown.
        if(positions.length != timesUs.length) {
            throw new IllegalArgumentException();
        }else {
            int length = timesUs.length;

            this.seekable = length > 0;
            // Prepend a seek point at time zero when the first entry starts later.
            if(this.seekable && timesUs[0] > 0) {
                // The new slot 0 keeps Java's default zeros, so the extra point maps time 0 to
                // position 0; for example, times {500, 900} become {0, 500, 900}.
                length += 1;
                this.positions = new long[length];
                this.timesUs = new long[length];
                System.arraycopy(positions, 0, this.positions, 1, length - 1);
                System.arraycopy(timesUs, 0, this.timesUs, 1, length - 1);
            }
            else {
                this.positions = positions;
                this.timesUs = timesUs;
            }

            this.durationUs = durationUs;
        }
    }

    @Override
    public final boolean isSeekable() {
        return this.seekable;
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        if(!this.seekable) {
            return new SeekPoints(SeekPoint.START);
        }

        // The floor search picks the last time not after timeUs, held at index 0 if none is. With
        // times {0, 500, 900}, a request for 700 gives index 1 and returns points 500 and 900. A
        // request for 900 is an exact match, and a request for 1200 lands on the last entry; both
        // return a single point.
        int index = Util.binarySearchFloor(this.timesUs, timeUs, true, true);
        SeekPoint startPoint = new SeekPoint(this.timesUs[index], this.positions[index]);
        if(startPoint.timeUs == timeUs || index == this.timesUs.length - 1) {
            return new SeekPoints(startPoint);
        }

        return new SeekPoints(startPoint, new SeekPoint(this.timesUs[index + 1], this.positions[index + 1]));
    }
}
