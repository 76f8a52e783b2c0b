/*
 * Runs submitted runnables one at a time, in submission order, on an underlying executor. execute
 * queues a Task wrapper and starts scheduling only when nothing is active. Each Task, after its
 * runnable returns or throws, calls scheduleNext to hand the next queued Task to the executor. The
 * lock guards both the queue and the active slot.
 */
package o;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {
    private final Object lock;
    private final Executor executor;
    private final ArrayDeque<Task> tasks;
    private volatile Runnable active;

    public SerialExecutor(Executor executor) {
        this.executor = executor;
        this.tasks = new ArrayDeque<Task>();
        this.lock = new Object();
    }

    @Override
    public final void execute(final Runnable runnable) {
        synchronized (this.lock) {
            this.tasks.add(new Task(this, runnable));
            // Only a submission made while idle starts the chain; later ones wait for the running
            // Task's finally block.
            if (this.active == null) {
                this.scheduleNext();
            }
        }
    }

    final void scheduleNext() {
        synchronized (this.lock) {
            // An empty queue sets active to null, which lets the next execute call restart the
            // chain.
            this.active = this.tasks.poll();
            if (this.active != null) {
                this.executor.execute(this.active);
            }
        }
    }


    public final boolean hasTasks() {
        synchronized (this.lock) {
            return !this.tasks.isEmpty();
        }
    }

    static final class Task implements Runnable {
        final Runnable runnable;
        final SerialExecutor serialExecutor;

        Task(SerialExecutor executor, Runnable runnable) {
            this.serialExecutor = executor;
            this.runnable = runnable;
        }

        @Override
        public final void run() {
            try {
                this.runnable.run();
            } finally {
                // Running this in finally keeps the chain moving even when the runnable throws.
                this.serialExecutor.scheduleNext();
            }
        }
    }
}
