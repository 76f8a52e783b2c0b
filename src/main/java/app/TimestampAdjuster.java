/*
 * Maps raw sample timestamps onto an output timeline by adding one offset, fixed by the first
 * adjusted sample so that it lands on a chosen first timestamp. Two sentinel first values change
 * this: Long.MAX_VALUE means offset zero from the start, and Long.MAX_VALUE - 1 takes the target
 * from a per-thread value. Threads that are not the player thread block in waitUntilInitialized
 * until the offset is set. Every method synchronizes on the instance, whose monitor also carries
 * the wait and notifyAll.
 */
package app;

import android.os.SystemClock;

import androidx.media3.common.C;

import java.util.concurrent.TimeoutException;

public final class TimestampAdjuster {
    /**
     * Last raw microsecond time passed to adjustSampleTimestamp, or C.TIME_UNSET;
     * adjustTsTimestamp uses it to choose a PTS wrap.
     */
    private long lastUnadjustedTimestamp;
    private long firstSampleTimestampUs;
    /**
     * Target first timestamp in the Long.MAX_VALUE - 1 mode; each thread sees only the value it
     * set itself.
     */
    private final ThreadLocal<Long> nextSampleTimestampUs = new ThreadLocal<>();
    /**
     * C.TIME_UNSET until initialized; isInitialized tests exactly this.
     */
    private long timestampOffset;

    public TimestampAdjuster(long firstSampleTimestampUs) {
        setFirstSampleTimestamp(firstSampleTimestampUs);
    }

    // Only allowed when the first sample timestamp is taken per thread (9223372036854775806L).
    public synchronized void waitUntilInitialized(boolean isInPlayerThread, long presentationTimeUs, long timeoutMs) throws InterruptedException, TimeoutException {
        if (this.firstSampleTimestampUs == 9223372036854775806L) {
            if (!isInitialized()) {
                // The player thread never waits: it stores presentationTimeUs as the target for
                // its own later adjustSampleTimestamp call, which must run on this same thread.
                if (isInPlayerThread) {
                    this.nextSampleTimestampUs.set(Long.valueOf(presentationTimeUs));
                } else {
                    long elapsedMs = 0;
                    // wait releases the monitor so adjustSampleTimestamp can run and notifyAll. A
                    // timeoutMs of 0 waits without limit; otherwise each pass waits the time left,
                    // e.g. 500 ms with a wakeup after 200 ms waits 300 ms next. A negative
                    // timeoutMs throws IllegalStateException at once.
                    for (long nowMs = timeoutMs; !isInitialized(); nowMs = timeoutMs - elapsedMs) {
                        if (timeoutMs == 0) {
                            wait();
                        } else if (nowMs <= 0) {
                            throw new IllegalStateException();
                        } else {
                            long start = SystemClock.elapsedRealtime();
                            wait(nowMs);
                            elapsedMs += SystemClock.elapsedRealtime() - start;
                            if (elapsedMs >= timeoutMs && !isInitialized()) {
                                // Time is summed from SystemClock.elapsedRealtime, so spurious
                                // wakeups do not stretch the limit.
                                throw new TimeoutException("TimestampAdjuster failed to initialize in " + timeoutMs + " milliseconds");
                            }
                        }
                    }
                }
            }
        } else {
            throw new IllegalStateException();
        }
    }

    /**
     * Returns the configured first sample timestamp, or C.TIME_UNSET while it is one of the two
     * sentinels.
     */
    public synchronized long getLastSampleTimestamp() {
        if (this.firstSampleTimestampUs == Long.MAX_VALUE || this.firstSampleTimestampUs == 9223372036854775806L) {
            return C.TIME_UNSET;
        }
        return this.firstSampleTimestampUs;
    }

    /**
     * After a sample has been adjusted this is that sample's output time; before that, the
     * configured first timestamp.
     */
    public synchronized long getAdjustedTimestamp() {
        if (this.lastUnadjustedTimestamp != C.TIME_UNSET) {
            return this.lastUnadjustedTimestamp + this.timestampOffset;
        }
        return getLastSampleTimestamp();
    }

    public synchronized long getTimestampOffset() {
        return this.timestampOffset;
    }

    public synchronized void setFirstSampleTimestamp(long firstSampleTimestampUs) {
        this.firstSampleTimestampUs = firstSampleTimestampUs;
        long j = 0;
        // Long.MAX_VALUE starts initialized with offset 0, so timestamps pass through unchanged;
        // any other value leaves the offset unset until the first adjusted sample. Clearing
        // lastUnadjustedTimestamp also skips wrap choice for the next PTS.
        if (firstSampleTimestampUs != Long.MAX_VALUE) {
            j = C.TIME_UNSET;
        }
        this.timestampOffset = j;
        this.lastUnadjustedTimestamp = C.TIME_UNSET;
    }

    public synchronized long adjustTsTimestamp(long pts90Khz) {
        if (pts90Khz != C.TIME_UNSET) {
            if (this.lastUnadjustedTimestamp != C.TIME_UNSET) {
                // Pick the 33-bit wrap of the PTS that lies closest to the last timestamp.
                long lastPts = (this.lastUnadjustedTimestamp * 90000) / 1000000;
                // lastPts is the last time in 90 kHz ticks, and candidates differ by 2^33 ticks:
                // lastPts 8589934000 and pts90Khz 500 give closestWrapCount 1 and candidates 500
                // and 8589935092, and the second, 1092 ticks away, wins.
                long closestWrapCount = (4294967296L + lastPts) / 8589934592L;
                long ptsWrapBelow = (closestWrapCount - 1) * 8589934592L + pts90Khz;
                pts90Khz += closestWrapCount * 8589934592L;
                if (Math.abs(ptsWrapBelow - lastPts) < Math.abs(pts90Khz - lastPts)) {
                    pts90Khz = ptsWrapBelow;
                }
            }
            // Integer division back to microseconds, e.g. 90000 ticks give 1000000.
            long timeUs = (1000000 * pts90Khz) / 90000;
            return adjustSampleTimestamp(timeUs);
        }
        return C.TIME_UNSET;
    }

    public synchronized long adjustSampleTimestamp(long timeUs) {
        if (timeUs != C.TIME_UNSET) {
            // The first timestamp fixes the offset: with target 1000 and timeUs 5000 the offset is
            // -4000, so 5000 maps to 1000 and a later 6000 to 2000; notifyAll wakes threads in
            // waitUntilInitialized.
            if (!isInitialized()) {
                // In the per-thread mode this thread must have stored its target first;
                // ThreadLocal.get otherwise returns null and unboxing it throws
                // NullPointerException.
                long initialSampleTimestampUs = this.firstSampleTimestampUs != 9223372036854775806L ? this.firstSampleTimestampUs : this.nextSampleTimestampUs.get().longValue();
                this.timestampOffset = initialSampleTimestampUs - timeUs;
                notifyAll();
            }
            this.lastUnadjustedTimestamp = timeUs;
            return timeUs + this.timestampOffset;
        }
        return C.TIME_UNSET;
    }

    public synchronized boolean isInitialized() {
        return this.timestampOffset != C.TIME_UNSET;
    }
}
