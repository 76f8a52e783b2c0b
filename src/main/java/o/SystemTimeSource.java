package o;

import android.os.SystemClock;

public final class SystemTimeSource implements Clock {
    @Override
    public final long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    @Override
    public final long elapsedRealtime() {
        // Counts from boot, including sleep. Unlike the wall clock above, it is not changed by
        // clock changes.
        return SystemClock.elapsedRealtime();
    }
}
