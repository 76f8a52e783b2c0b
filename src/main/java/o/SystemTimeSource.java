/*
 * Supplies the Clock interface with wall-clock time and time since boot from the platform clocks.
 */
package o;

import android.os.SystemClock;

import com.lyft.kronos.Clock;

public final class SystemTimeSource implements Clock {
    @Override
    public final long getCurrentTimeMs() {
        return System.currentTimeMillis();
    }

    @Override
    public final long getElapsedTimeMs() {
        // Counts since boot, including deep sleep, and is unaffected by changes to the wall clock.
        return SystemClock.elapsedRealtime();
    }
}
