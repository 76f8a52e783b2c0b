/*
 * Contract for handling load failures, built around three value types. Outcome bundles a load's
 * LoadEventInfo, MediaLoadData, IOException and an int code. find maps Bounds and an Outcome to a
 * TimedIndex, and getDurationUs maps an Outcome to a long.
 */
package o;

import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

import java.io.IOException;

public interface RetryPolicy {
    int getFlags(int n);

    TimedIndex find(Bounds bounds, Outcome outcome);

    long getDurationUs(Outcome outcome);

    final class TimedIndex {
        public final int index;
        public final long timeUs;

        public TimedIndex(int index, long timeUs) {
            // A negative time throws IllegalArgumentException and zero is accepted, while the
            // index is not checked.
            if (timeUs < 0L) {
                throw new IllegalArgumentException();
            }
            this.index = index;
            this.timeUs = timeUs;
        }
    }

    /**
     * Holds two start/end pairs, A and B, which exceedsSpan chooses between.
     */
    final class Bounds {
        public final int startA;
        public final int endA;
        public final int startB;
        public final int endB;

        public Bounds(int startA, int endA, int startB, int endB) {
            this.startA = startA;
            this.endA = endA;
            this.startB = startB;
            this.endB = endB;
        }

        /**
         * An argument of 1 tests the A pair and any other value tests the B pair; for example,
         * startA 5 and endA 3 gives 2 > 1 and so true, while startA 4 and endA 3 gives false.
         */
        public final boolean exceedsSpan(int n) {
            if (n == 1) {
                return this.startA - this.endA > 1;
            }
            return this.startB - this.endB > 1;
        }
    }

    final class Outcome {
        public final LoadEventInfo loadEventInfo;
        public final MediaLoadData mediaLoadData;
        public final IOException ioException;
        public final int code;

        public Outcome(LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException ioException, int code) {
            this.loadEventInfo = loadEventInfo;
            this.mediaLoadData = mediaLoadData;
            this.ioException = ioException;
            this.code = code;
        }
    }
}
