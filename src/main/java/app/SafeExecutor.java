/*
 * Executor decorator that wraps each submitted task so any Exception it throws is swallowed rather
 * than reaching the delegate's thread. Errors are not caught and still propagate.
 */
package app;

import java.util.concurrent.Executor;

final class SafeExecutor implements Executor {
    private final Executor delegate;

    static final class SafeRunnable implements Runnable {
        private final Runnable delegate;

        SafeRunnable(Runnable runnable) {
            this.delegate = runnable;
        }

        @Override
        public final void run() {
            try {
                this.delegate.run();
            } catch (Exception unused) {
            }
        }
    }

    SafeExecutor(Executor executor) {
        this.delegate = executor;
    }

    @Override
    public final void execute(Runnable runnable) {
        // A new wrapper is created for every call; the delegate decides on which thread and when
        // it runs.
        this.delegate.execute(new SafeRunnable(runnable));
    }
}
