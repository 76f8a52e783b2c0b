/*
 * Supplies executors. Each get call creates a new single-thread executor wrapped in
 * ExecutorWrapper.
 */
package o;

import java.util.concurrent.Executors;

public final class SingleThreadExecutorSupplier implements ValueSupplier<java.util.concurrent.Executor> {

    /**
     * The shared instance is built only when Holder is first used.
     */
    static final class Holder {
        static final SingleThreadExecutorSupplier INSTANCE = new SingleThreadExecutorSupplier();
    }

    @Override
    public final java.util.concurrent.Executor get() {
        return new ExecutorWrapper(Executors.newSingleThreadExecutor());
    }
}
