/*
 * Static entry points for executors: the main, IO and background executors and a scheduled service
 * come from separate holder classes, while the sequential and Handler-backed variants are built
 * new on each call.
 */
package app;

import android.os.Handler;

import androidx.camera.core.impl.utils.executor.SequentialExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class AppExecutors {
    public static ScheduledExecutorService newScheduledExecutor() {
        return ScheduledExecutorHolder.instance();
    }

    public static Executor mainExecutor() {
        return MainExecutorHolder.instance();
    }

    public static Executor ioExecutor() {
        return IoExecutorHolder.instance();
    }

    public static Executor sequentialExecutor(Executor executor) {
        // Runs the tasks submitted here one at a time, in submission order, on the given executor.
        return new SequentialExecutor(executor);
    }

    public static ScheduledExecutorService handlerScheduler(Handler handler) {
        return new HandlerScheduledExecutor(handler);
    }

    public static Executor backgroundExecutor() {
        return BackgroundExecutorHolder.instance();
    }
}
