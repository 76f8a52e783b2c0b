/*
 * Emits the elements of an Iterable to one Observer, either pushing them in a loop on the
 * subscribing thread or, when the observer asks for sync fusion, letting it pull them through
 * poll. Exceptions from iterator(), hasNext() or next() become onError after throwIfFatal rethrows
 * fatal ones. A null element becomes a NullPointerException through requireNonNull. Disposal is
 * checked before and after each onNext, so an observer that disposes receives no further calls.
 */
package core;

import io.reactivex.Observer;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.observers.BasicQueueDisposable;

import io.reactivex.Observable;
import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.Iterator;

public final class IterableObservable<T> extends Observable<T> {
    private Iterable<? extends T> source;

    public IterableObservable(Iterable<? extends T> iterable) {
        this.source = iterable;
    }

    public final void subscribeActual(Observer<? super T> observer) {
        Iterator<? extends T> it;
        try {
            // A throwing or empty iterator ends the subscription before any IterableSubscription
            // exists, with EmptyDisposable sending onSubscribe followed by onError or onComplete.
            it = this.source.iterator();
        } catch (Throwable th) {
            Exceptions.throwIfFatal(th);
            EmptyDisposable.error(th, observer);
            return;
        }
        boolean hasFirst;
        try {
            hasFirst = it.hasNext();
        } catch (Throwable th) {
            Exceptions.throwIfFatal(th);
            EmptyDisposable.error(th, observer);
            return;
        }
        if (!hasFirst) {
            EmptyDisposable.complete(observer);
            return;
        }
        IterableSubscription<T> iterableSubscription = new IterableSubscription<>(observer, it);
        // onSubscribe must precede the loop because the observer may call requestFusion here,
        // which decides whether this method or the observer drives iteration.
        observer.onSubscribe(iterableSubscription);
        // in fused mode the consumer polls the values itself
        if (!iterableSubscription.outputFused) {
            while (!iterableSubscription.isDisposed()) {
                T value;
                try {
                    // On entry hasNext was already confirmed above; later passes rely on the
                    // hasNext check at the end of the loop.
                    value = ObjectHelper.requireNonNull(iterableSubscription.iterator.next(), "The iterator returned a null value");
                } catch (Throwable th) {
                    Exceptions.throwIfFatal(th);
                    iterableSubscription.downstream.onError(th);
                    return;
                }
                iterableSubscription.downstream.onNext(value);
                if (iterableSubscription.isDisposed()) {
                    return;
                }
                boolean hasNext;
                try {
                    hasNext = iterableSubscription.iterator.hasNext();
                } catch (Throwable th) {
                    Exceptions.throwIfFatal(th);
                    iterableSubscription.downstream.onError(th);
                    return;
                }
                if (!hasNext) {
                    if (!iterableSubscription.isDisposed()) {
                        iterableSubscription.downstream.onComplete();
                    }
                    return;
                }
            }
        }
    }

    /**
     * Serves as both the push-mode disposable and the fused queue. done marks exhaustion for poll
     * and isEmpty, and disposed is volatile so a dispose from another thread is seen by the push
     * loop.
     */
    static final class IterableSubscription<T> extends BasicQueueDisposable<T> {
        final Observer<? super T> downstream;
        private boolean done;
        private boolean firstRun;
        private volatile boolean disposed;
        boolean outputFused;
        final Iterator<? extends T> iterator;

        IterableSubscription(Observer<? super T> downstream, Iterator<? extends T> it) {
            this.downstream = downstream;
            this.iterator = it;
        }

        @Override
        public final T poll() {
            if (this.done) {
                return null;
            }
            // The first poll skips hasNext because subscribeActual already confirmed an element;
            // later polls check it and set done at the end, e.g. for [a, b] polls return a, b,
            // then null.
            if (this.firstRun) {
                if (!this.iterator.hasNext()) {
                    this.done = true;
                    return null;
                }
            } else {
                this.firstRun = true;
            }
            return ObjectHelper.requireNonNull(this.iterator.next(), "The iterator returned a null value");
        }

        @Override
        public final boolean isEmpty() {
            return this.done;
        }

        @Override
        public final void clear() {
            // Marks done so later polls return null and isEmpty reports true without touching the
            // iterator.
            this.done = true;
        }

        @Override
        public final int requestFusion(int i) {
            // Only sync fusion (bit 1) is granted: a mode of 3 returns 1 and switches to polling,
            // while 2 returns 0 and keeps push mode.
            if ((i & 1) == 0) {
                return 0;
            }
            this.outputFused = true;
            return 1;
        }

        @Override
        public final void dispose() {
            this.disposed = true;
        }

        @Override
        public final boolean isDisposed() {
            return this.disposed;
        }
    }
}
