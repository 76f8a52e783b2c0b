/*
 * Runs a Runnable over and over by resubmitting this same Callable to the executor after each run,
 * until dispose stops the chain. futureRef holds the future handed in through setFuture, and
 * runnerFutureRef holds the latest resubmission. DONE marks either slot as disposed, so any future
 * that arrives later is cancelled instead of stored. If the task throws, the error goes to
 * RxJavaPlugins.onError and no further run is submitted, because resubmission happens only after a
 * run succeeds.
 */
package o;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

final class ScheduledTask implements Callable, Disposable {
    /**
     * A shared sentinel: a slot holding this instance means disposed, and it is never cancelled
     * itself.
     */
    private static FutureTask<Void> DONE = new FutureTask<>(Functions.EMPTY_RUNNABLE, null);

    private Runnable task;

    private AtomicReference<Future<?>> futureRef;

    private AtomicReference<Future<?>> runnerFutureRef;

    private ExecutorService executor;

    /**
     * Set while a run is in progress. Cancels pass true for interruption only when called from a
     * thread other than this one, so a task never interrupts its own thread.
     */
    private Thread runner;

    @Override
    public final Object call() throws Exception {
        return runTask();
    }

    ScheduledTask(Runnable task, ExecutorService executor) {
        this.task = task;
        this.futureRef = new AtomicReference<>();
        this.runnerFutureRef = new AtomicReference<>();
        this.executor = executor;
    }

    /**
     * The loop retries the compareAndSet until the new future is stored. If dispose has already
     * put DONE into the slot, the loop cancels the new future and stops instead.
     */
    private Void runTask() throws Exception {
        this.runner = Thread.currentThread();
        try {
            this.task.run();
            Future<?> future = this.executor.submit(this);
            while (true) {
                Future<?> future2 = this.runnerFutureRef.get();
                if (future2 == DONE) {
                    future.cancel(this.runner != Thread.currentThread());
                    this.runner = null;
                    return null;
                } else if (this.runnerFutureRef.compareAndSet(future2, future)) {
                    this.runner = null;
                    return null;
                }
            }
        } catch (Throwable th) {
            this.runner = null;
            RxJavaPlugins.onError(th);
            return null;
        }
    }

    @Override
    public final void dispose() {
        // Both slots are switched to DONE, and any real future found in either one is cancelled. A
        // null or an existing DONE needs no cancel.
        Future<?> andSet = this.futureRef.getAndSet(DONE);
        if (!(andSet == null || andSet == DONE)) {
            andSet.cancel(this.runner != Thread.currentThread());
        }
        Future<?> andSet2 = this.runnerFutureRef.getAndSet(DONE);
        if (!(andSet2 == null || andSet2 == DONE)) {
            andSet2.cancel(this.runner != Thread.currentThread());
        }
    }

    /**
     * Only futureRef is checked, so disposal shows here as soon as the first getAndSet in dispose
     * has run.
     */
    @Override
    public final boolean isDisposed() {
        return this.futureRef.get() == DONE;
    }

    /**
     * The future is stored unless disposal has already happened, in which case it is cancelled at
     * once. The loop repeats only when another thread changes the slot between get and
     * compareAndSet.
     */
    final void setFuture(Future<?> future) {
        Future<?> future2;
        do {
            future2 = this.futureRef.get();
            if (future2 == DONE) {
                future.cancel(this.runner != Thread.currentThread());
                return;
            }
        } while (!this.futureRef.compareAndSet(future2, future));
    }
}
