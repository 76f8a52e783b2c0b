/*
 * Tells whether the calling thread is the main looper's thread; checkMainThread throws
 * IllegalStateException when it is not.
 */
package app;

import android.os.Looper;

public final class MainThreadCheck {
    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static void checkMainThread() {
        if (!isMainThread()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
