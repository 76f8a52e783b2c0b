/*
 * Passes upstream items through while a predicate holds, and completes at the first item that
 * fails it. Subscribing wraps the downstream observer in an inner observer that tests each item
 * before forwarding it. On the first false, it sets a done flag, disposes upstream and completes.
 * The done flag keeps later items, errors and completions from reaching downstream.
 */
package o;

import io.reactivex.internal.disposables.DisposableHelper;

public final class ObservableTakeWhile<T> extends UpstreamOperator<T, T> {

    private PredicateFunction<? super T> predicate;

    public ObservableTakeWhile(ObservableSource<T> source, PredicateFunction<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        this.source.subscribe(new FilterSubscriber<>(observer, predicate));
    }

    static final class FilterSubscriber<T> implements Observer<T>, Disposable {
        private Disposable upstream;
        private PredicateFunction<? super T> predicate;
        private Observer<? super T> downstream;
        private boolean done;

        FilterSubscriber(Observer<? super T> downstream, PredicateFunction<? super T> predicate) {
            this.downstream = downstream;
            this.predicate = predicate;
        }

        @Override
        public final void onSubscribe(Disposable upstream) {
            // Only the first upstream is accepted; a duplicate subscription fails validation and
            // is not stored.
            if (DisposableHelper.validate(this.upstream, upstream)) {
                this.upstream = upstream;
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
        public final void onNext(T value) {
            if (!this.done) {
                boolean b;
                try {
                    b = this.predicate.test(value);
                } catch (Throwable ex) {
                    // Fatal errors are rethrown; otherwise upstream is cancelled and the failure
                    // is reported once through onError.
                    FatalExceptions.throwIfFatal(ex);
                    this.upstream.dispose();
                    this.onError(ex);
                    return;
                }

                // The failing item is dropped: with items 1, 2, 5, 3 and predicate x < 3,
                // downstream sees 1 and 2, then completion.
                if (!b) {
                    this.done = true;
                    this.upstream.dispose();
                    this.downstream.onComplete();
                } else {
                    this.downstream.onNext(value);
                }

            }
        }

        @Override
        public final void onError(Throwable e) {
            if (this.done) {
                // Once terminated, late errors go to the global error hook rather than downstream.
                ErrorPlugins.onError(e);
            } else {
                this.done = true;
                this.downstream.onError(e);
            }
        }

        @Override
        public final void onComplete() {
            if (!this.done) {
                this.done = true;
                this.downstream.onComplete();
            }
        }
    }
}
