/*
 * Serializes delivery of values to one downstream observer. A caller that moves the shared
 * work-in-progress counter from zero to one delivers its value directly through accept. Any other
 * caller queues its value, and whichever caller raised the counter from zero runs
 * DrainHelper.drainLoop. The drain loop reads the done, cancelled and error fields through the
 * SerialDrain getters, and addToWip changes the same counter.
 */
package o;

public abstract class AbstractSerialEmitter<T, U, V> extends WorkInProgressCounter implements ValueObserver<T>, SerialDrain<U, V> {
    public final ValueObserver<? super V> downstream;
    public final ValueQueue<U> source;
    public volatile boolean done;

    @Override
    public final boolean isDone() {
        return done;
    }

    public volatile boolean cancelled;

    @Override
    public final boolean isCancelled() {
        return cancelled;
    }

    public Throwable error;

    @Override
    public final Throwable getError() {
        return error;
    }

    @Override
    public final int addToWip(int requested) {
        return wip.addAndGet(requested);
    }

    @Override
    public void accept(ValueObserver<? super V> observer, U value) {

    }

    public AbstractSerialEmitter(ValueObserver<? super V> observer, ValueQueue<U> queue) {
        downstream = observer;
        source = queue;
    }

    protected final void emitValue(U value, DisposableHandle disposable) {
        ValueObserver<? super V> observer = downstream;
        ValueQueue<U> queue = source;
        // Fast path: only the caller that wins this compare-and-set may call accept directly.
        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
            accept(observer, value);
            // If the counter drops back to zero, no other caller queued a value during accept;
            // otherwise this caller must drain what they queued.
            if (wip.addAndGet(-1) == 0) {
                return;
            }
        } else {
            queue.offer(value);
            // A previous value of zero means no drain is running, so this caller becomes the
            // drainer.
            if (wip.getAndIncrement() != 0) {
                return;
            }
        }
        DrainHelper.drainLoop(queue, observer, false, disposable, this);
    }

    public final void emitOrdered(U value, boolean delayError, DisposableHandle disposable) {
        ValueObserver<? super V> observer = downstream;
        ValueQueue<U> queue = source;
        if (wip.get() != 0 || !wip.compareAndSet(0, 1)) {
            queue.offer(value);
            if (wip.getAndIncrement() != 0) {
                return;
            }
        } else if (queue.isEmpty()) {
            accept(observer, value);
            if (wip.addAndGet(-1) == 0) {
                return;
            }
        } else {
            queue.offer(value);
        }
        DrainHelper.drainLoop(queue, observer, delayError, disposable, this);
    }
}
