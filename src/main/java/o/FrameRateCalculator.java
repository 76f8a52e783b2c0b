/*
 * Estimates a steady frame interval from nanosecond timestamps using two sample windows. onFrame
 * adds each timestamp to the current window and, while that window is not steady, also to a
 * candidate window in previous. A window is steady once it holds more than 15 samples and none of
 * its last 15 intervals is an outlier. When the candidate becomes steady first, the two windows
 * swap roles. The getters return values only from a steady current window, and count tracks the
 * frames since the current window was last steady.
 */
package o;

import java.util.Arrays;

final class FrameRateCalculator
{
    SampleWindow current;
    int count;
    boolean isSynced;
    long lastTimestamp;
    SampleWindow previous;
    private boolean pendingReset;
    
    public FrameRateCalculator() {
        this.current = new SampleWindow();
        this.previous = new SampleWindow();
        // This sentinel means no frame has been seen yet; the getters return the same value when
        // no steady rate exists.
        this.lastTimestamp = -9223372036854775807L;
    }
    
    public final void onFrame(final long l) {
        this.current.addSample(l);
        // While the current window is steady, the candidate is left alone and marked as not
        // synced.
        if (this.current.sampleIndex > 15L && this.current.outlierCount == 0) {
            this.isSynced = false;
        }
        else if (this.lastTimestamp != -9223372036854775807L) {
            // Restart the candidate window unless it is active and its last frame was not an outlier
            final SampleWindow previous = this.previous;
            if (!this.isSynced || (previous.sampleIndex != 0L && previous.outlierFlags[(int) ((previous.sampleIndex - 1L) % 15L)])) {
                previous.sampleIndex = 0L;
                previous.intervalCount = 0L;
                previous.intervalSum = 0L;
                previous.outlierCount = 0;
                Arrays.fill(previous.outlierFlags, false);
                this.previous.addSample(this.lastTimestamp);
            }
            // isSynced means the candidate is collecting frames alongside the current window.
            this.isSynced = true;
            this.previous.addSample(l);
        }
        // The steady candidate is promoted by swapping references, so the old current window is
        // reused as the next candidate.
        if (this.isSynced && this.previous.sampleIndex > 15L && this.previous.outlierCount == 0) {
            final SampleWindow current = this.current;
            this.current = this.previous;
            this.previous = current;
            this.isSynced = false;
            this.pendingReset = false;
        }
        this.lastTimestamp = l;
        final SampleWindow current2 = this.current;
        // Counts frames since the current window last matched a steady rate
        this.count = current2.sampleIndex <= 15L || current2.outlierCount != 0 ? this.count + 1 : 0;
    }

    public final long getIntervalSum() {
        if (this.current.sampleIndex > 15L && this.current.outlierCount == 0) {
            return this.current.intervalSum;
        } else {
            return -9223372036854775807L;
        }
    }
    
    public final long getAverageInterval() {
        if (this.current.sampleIndex > 15L && this.current.outlierCount == 0) {
            final SampleWindow current = this.current;
            long n;
            // With no matching intervals the average is reported as 0 rather than dividing.
            if (current.intervalCount == 0L) {
                n = 0L;
                return n;
            }
            n = current.intervalSum / current.intervalCount;
            return n;
        }
        else {
            return -9223372036854775807L;
        }
    }
    
    public final float getFrameRate() {
        if (this.current.sampleIndex > 15L && this.current.outlierCount == 0) {
            final SampleWindow current = this.current;
            long n;
            if (current.intervalCount == 0L) {
                n = 0L;
            }
            else {
                n = current.intervalSum / current.intervalCount;
            }
            // Converts the mean interval in nanoseconds to frames per second, e.g. 16,666,666 ns
            // gives about 60.
            return (float)(1.0E9 / n);
        }
        else {
            return -1.0f;
        }
    }
    
    /**
     * Compares intervals against the first interval it sees: matching intervals are summed and
     * counted, and a 15-slot ring records which recent intervals were outliers.
     */
    static final class SampleWindow
    {
        long intervalCount;
        long intervalSum;
        int outlierCount;
        final boolean[] outlierFlags;
        long sampleIndex;
        private long firstTimestamp;
        private long lastInterval;
        private long lastTimestamp;
        
        public SampleWindow() {
            this.outlierFlags = new boolean[15];
        }
        
        public final void addSample(final long lastTimestamp) {
            // The first sample only records the start time.
            if (this.sampleIndex == 0L) {
                this.firstTimestamp = lastTimestamp;
            }
            else if (this.sampleIndex == 1L) {
                // The second sample fixes the reference interval that all later intervals are
                // compared against.
                this.lastInterval = lastTimestamp - this.firstTimestamp;
                this.intervalSum = this.lastInterval;
                this.intervalCount = 1L;
            }
            else {
                final long lastTimestamp2 = lastTimestamp - this.lastTimestamp;
                // Each new interval overwrites the ring slot from 15 samples earlier, so
                // outlierCount covers only the last 15 intervals.
                final int diffIndex = (int) (this.sampleIndex % 15L);
                // Intervals within 1 ms of the first interval count as matching
                if (Math.abs(lastTimestamp2 - this.lastInterval) <= 1000000L) {
                    // E.g. with a 16.67 ms reference, a 17 ms interval matches, while 18 ms is
                    // 1.33 ms off and is flagged as an outlier.
                    ++this.intervalCount;
                    this.intervalSum += lastTimestamp2;
                    // A matching interval clears an older outlier flag left in the same slot.
                    if (this.outlierFlags[diffIndex]) {
                        this.outlierFlags[diffIndex] = false;
                        --this.outlierCount;
                    }
                }
                else if (!this.outlierFlags[diffIndex]) {
                    // The flag is set only if it was clear, so outlierCount never counts a slot
                    // twice.
                    this.outlierFlags[diffIndex] = true;
                    ++this.outlierCount;
                }
            }
            ++this.sampleIndex;
            this.lastTimestamp = lastTimestamp;
        }
    }
}
