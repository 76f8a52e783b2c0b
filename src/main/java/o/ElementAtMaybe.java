/*
 * Emits the element at a zero-based index of an ObservableSource as a Maybe, or completes empty if
 * the source ends first. Subscribing wraps the downstream MaybeObserver in an inner observer that
 * counts onNext calls. When the count reaches the index, that observer disposes upstream and
 * signals success. fuseToObservable lets RxJava swap in ObservableElementAt with no default value
 * and no error when the element is absent.
 */
package o;

import io.reactivex.Observable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.fuseable.FuseToObservable;
import io.reactivex.internal.operators.observable.ObservableElementAt;
import io.reactivex.plugins.RxJavaPlugins;

public final class ElementAtMaybe<T> extends Maybe<T> implements FuseToObservable<T> {
    private ObservableSource<T> source;
    private long index;

    public ElementAtMaybe(ObservableSource<T> source, long index) {
        this.source = source;
        this.index = index;
    }

    @Override
    public final void subscribeActual(MaybeObserver<? super T> observer) {
        this.source.subscribe(new ElementAtMaybeObserver<>(observer, this.index));
    }

    @Override
    public final Observable<T> fuseToObservable() {
        return new ObservableElementAt<>(this.source, this.index, null, false);
    }

    static final class ElementAtMaybeObserver<T> implements Observer<T>, Disposable {
        private Disposable upstream;
        private boolean done;
        /**
         * Number of elements seen so far, which is also the index of the next element to arrive.
         */
        private long count;
        private MaybeObserver<? super T> downstream;
        private long index;

        ElementAtMaybeObserver(MaybeObserver<? super T> downstream, long index) {
            this.downstream = downstream;
            this.index = index;
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            // validate refuses a null or repeated Disposable, so only the first subscription is
            // forwarded downstream.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void dispose() {
            this.upstream.dispose();
        }

        @Override
        public final boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override
        public final void onNext(T t) {
            if (!this.done) {
                long current = this.count;
                // Example: with index 2, count goes 0 then 1 on the first two items, and the third
                // onNext succeeds.
                if (current == this.index) {
                    this.done = true;
                    // Upstream is disposed before onSuccess so it stops emitting; any items that
                    // still arrive are dropped because done is set.
                    this.upstream.dispose();
                    this.downstream.onSuccess(t);
                    return;
                }
                this.count = current + 1;
            }
        }

        @Override
        public final void onError(Throwable th) {
            // After success or completion the downstream has already terminated, so a late error
            // goes to the global RxJava error handler instead.
            if (this.done) {
                RxJavaPlugins.onError(th);
                return;
            }
            this.done = true;
            this.downstream.onError(th);
        }

        @Override
        public final void onComplete() {
            // Completing before the index is reached yields an empty Maybe.
            if (!this.done) {
                this.done = true;
                this.downstream.onComplete();
            }
        }
    }
}
