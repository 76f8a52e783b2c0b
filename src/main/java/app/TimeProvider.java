/*
 * Supplies interval and timeout in milliseconds and creates handlers on a Looper; INSTANCE is the
 * default.
 */
package app;

import android.os.Handler;
import android.os.Looper;

public interface TimeProvider {
    long getIntervalMillis();

    long getTimeoutMillis();

    LooperHandler createHandler(Looper looper, Handler.Callback callback);

    TimeProvider INSTANCE = new DefaultTimeProvider();
}
