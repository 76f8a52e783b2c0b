/*
 * Helpers that create an asynchronous Handler on a given looper and a single-thread executor with
 * named threads.
 */
package o;


import com.google.android.gms.common.util.concurrent.NamedThreadFactory;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorUtils {

    public static class HandlerFactory {
        public static Handler createAsync(Looper looper) {
            // Handler.createAsync needs API level 28 or later, and its messages are not held back
            // by synchronization barriers.
            return Handler.createAsync(looper);
        }
    }

    // Single-thread executor whose thread is released after 15 seconds of idleness.
    public static ThreadPoolExecutor newExecutor(String name) {
        NamedThreadFactory threadFactory = new NamedThreadFactory(name);
        // With zero core threads, at most one thread and an unbounded queue, tasks run one at a
        // time in the order they were submitted.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        return threadPoolExecutor;
    }
}
