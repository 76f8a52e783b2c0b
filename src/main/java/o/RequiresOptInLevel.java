/*
 * Serializes emissions from a source to a downstream subscriber while honouring its request count.
 * An inherited work-in-progress counter lets only one thread deliver at a time. Items that arrive
 * while another thread is delivering go into the shared queue. CameraCapturer3.drain later empties
 * that queue, reading this object's error, done, disposed, requested and counter accessors.
 * Subclasses override deliver to report whether an item was actually passed on and should use up a
 * request.
 */
package o;

import io.reactivex.exceptions.MissingBackpressureException;

public abstract class RequiresOptInLevel<T, U, V> extends JavaClassesTrackerDefault implements ItemSubscriber<T>, CameraCapturer8<U, V> {
    /**
     * Volatile so a drain running on another thread sees disposal and completion without locking.
     */
    public volatile boolean disposed;
    public volatile boolean done;
    public Throwable error;
    public final TakeWhileSequenceiterator1<? super V> downstream;
    public final ItemQueue<U> source;

    /**
     * The queue is shared between the emit methods, which fill it, and the drain, which empties
     * it.
     */
    public RequiresOptInLevel(TakeWhileSequenceiterator1<? super V> downstream, ItemQueue<U> source) {
        this.downstream = downstream;
        this.source = source;
    }

    @Override
    public final boolean isDisposed() {
        return this.disposed;
    }

    @Override
    public final boolean isDone() {
        return this.done;
    }

    @Override
    public boolean deliver(TakeWhileSequenceiterator1<? super V> downstream, U item) {
        return false;
    }

    // Delivers directly when no drain is running, otherwise queues the item for the running drain.
    protected final void emit(U item, MismatchedInputException disposable) {
        TakeWhileSequenceiterator1<? super V> downstream = this.downstream;
        ItemQueue<U> source = this.source;
        // The fast path runs only when no drain is active and this call wins the 0 to 1 change;
        // otherwise the item is queued, and getAndIncrement returning zero means this thread must
        // now drain it itself.
        if (this.workInProgress.get() != 0 || !this.workInProgress.compareAndSet(0, 1)) {
            source.offer(item);
            if (this.workInProgress.getAndIncrement() != 0) {
                return;
            }
        } else {
            long currentRequested = this.requested.get();
            // With no outstanding requests the item cannot be delivered, so the resource is
            // disposed and the downstream receives a MissingBackpressureException instead.
            if (currentRequested == 0) {
                disposable.dispose();
                downstream.onError(new MissingBackpressureException("Could not emit buffer due to lack of requests"));
                return;
            } else if (deliver(downstream, item) && currentRequested != Long.MAX_VALUE) {
                this.requested.addAndGet(-1L);
            }
            // If other calls raised the counter during delivery, it stays above zero and this
            // thread falls through to drain their queued items.
            if (this.workInProgress.addAndGet(-1) == 0) {
                return;
            }
        }
        // Reached only while this thread holds the counter with work left; the drain gets this
        // object as its state holder.
        CameraCapturer3.drain(source, downstream, false, disposable, this);
    }

    // Like emit, but only delivers directly while the queue is empty so that queued items keep their order.
    public final void emitOrdered(U item, boolean flag, MismatchedInputException disposable) {
        TakeWhileSequenceiterator1<? super V> downstream = this.downstream;
        ItemQueue<U> source = this.source;
        if (this.workInProgress.get() != 0 || !this.workInProgress.compareAndSet(0, 1)) {
            source.offer(item);
            if (this.workInProgress.getAndIncrement() != 0) {
                return;
            }
        } else {
            long currentRequested = this.requested.get();
            if (currentRequested == 0) {
                // Unlike emit, this path also marks the instance disposed before signalling the
                // error.
                this.disposed = true;
                disposable.dispose();
                downstream.onError(new MissingBackpressureException("Could not emit buffer due to lack of requests"));
                return;
            } else if (source.isEmpty()) {
                if (deliver(downstream, item) && currentRequested != Long.MAX_VALUE) {
                    this.requested.addAndGet(-1L);
                }
                if (this.workInProgress.addAndGet(-1) == 0) {
                    return;
                }
            } else {
                source.offer(item);
            }
        }
        CameraCapturer3.drain(source, downstream, false, disposable, this);
    }

    @Override
    public final Throwable getError() {
        return this.error;
    }

    /**
     * Returns the counter value after adding delta.
     */
    @Override
    public final int addWorkInProgress(int delta) {
        return this.workInProgress.addAndGet(delta);
    }

    @Override
    public final long getRequested() {
        return this.requested.get();
    }

    @Override
    public final long decrementRequested() {
        return this.requested.addAndGet(-1L);
    }
}
