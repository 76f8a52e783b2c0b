/*
 * Scheduled executor contract whose default schedule methods take no action with the task, delay,
 * period or unit they receive. Each one returns a future from its matching factory method, so
 * implementors decide what those futures do.
 */
package o;

import com.google.common.util.concurrent.ListenableScheduledFuture;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A {@link ScheduledExecutorService} whose scheduling methods return the futures
 * supplied by its own factory methods.
 *
 */
public
interface ListeningScheduledExecutorService
        extends ScheduledExecutorService, TaskExecutorService {

    <V> ListenableScheduledFuture<V> newCallableFuture();

    ListenableScheduledFuture<?> newRunnableFuture();

    ListenableScheduledFuture<?> newFixedRateFuture();

    ListenableScheduledFuture<?> newFixedDelayFuture();

    /**
     * The one-shot runnable form maps to newRunnableFuture.
     */
    @Override
    default ScheduledFuture schedule(Runnable runnable, long time, TimeUnit unit) {
        return newRunnableFuture();
    }

    /**
     * The callable form maps to newCallableFuture, with the raw ScheduledFuture return type hiding
     * the generic value type.
     */
    @Override
    default ScheduledFuture schedule(Callable callable, long time, TimeUnit unit) {
        return newCallableFuture();
    }

    /**
     * Fixed-rate and fixed-delay forms each map to their own factory.
     */
    @Override
    default ScheduledFuture scheduleAtFixedRate(Runnable runnable, long time, long period, TimeUnit unit) {
        return newFixedRateFuture();
    }

    @Override
    default ScheduledFuture scheduleWithFixedDelay(Runnable runnable, long time, long delay, TimeUnit unit) {
        return newFixedDelayFuture();
    }
}
