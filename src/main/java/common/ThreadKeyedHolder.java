/*
 * Keeps one value per thread, keyed by thread id. Writes run under a lock, while reads take the
 * current table from the AtomicReference without locking.
 */
package common;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

public final class ThreadKeyedHolder<T> {
    public final AtomicReference<ThreadValueTable> state = new AtomicReference<>(EmptyStateHolder.empty());
    private final Object lock = new Object();

    public final void set(T value) {
        long id = Thread.currentThread().getId();
        Object lock = this.lock;
        synchronized (lock) {
            ThreadValueTable table = this.state.get();
            int index = table.indexOf(id);
            if (index >= 0) {
                table.values[index] = value;
            } else {
                // A thread with no entry yet gets the table returned by with, published through
                // the reference for readers.
                this.state.set(table.with(id, value));
                Unit unit = Unit.INSTANCE;
            }
        }
    }

    public final T get() {
        ThreadValueTable table = this.state.get();
        int index = table.indexOf(Thread.currentThread().getId());
        if (index >= 0) {
            return (T) table.values[index];
        }
        // Returns null when the current thread has never set a value.
        return null;
    }
}
