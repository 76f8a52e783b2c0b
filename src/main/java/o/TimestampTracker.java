/*
 * Static named stopwatches shared through one map: start records the time since boot once per
 * name, and elapsed removes that entry and returns the milliseconds passed.
 */
package o;

import android.os.SystemClock;

import java.util.HashMap;

public final class TimestampTracker {
    
    private static HashMap<String, Long> timestamps;
    
    public static void start(final String name) {
        // Null, empty or already-running names are ignored, so a second start keeps the first
        // time.
        if (name == null || name.isEmpty() || TimestampTracker.timestamps.containsKey(name)) {
            return;
        }
        final long nowTimestamp = SystemClock.elapsedRealtime();
        TimestampTracker.timestamps.put(name, nowTimestamp);
    }
    
    public static long elapsed(final String name) {
        if (!TimestampTracker.timestamps.containsKey(name)) {
            // -1 means no start is recorded, which includes a name already consumed by an earlier
            // call.
            return -1L;
        }
        final long currentTime = SystemClock.elapsedRealtime();
        final long startTime = TimestampTracker.timestamps.remove(name);
        if (currentTime > startTime) {
            return currentTime - startTime;
        }
        // A clock reading that has not advanced gives 0 rather than a negative value.
        return 0L;
    }
    
    public static long nowSeconds() {
        return System.currentTimeMillis() / 1000;
    }
    
    static {
        TimestampTracker.timestamps = new HashMap<String, Long>();
    }
}
