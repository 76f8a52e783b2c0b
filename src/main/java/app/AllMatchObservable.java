package app;

import io.reactivex.internal.disposables.DisposableHelper;

/**
 * Emits one Boolean: TRUE when the source completes with every item passing the predicate (an
 * empty source gives TRUE), FALSE at the first failing item.
 */
public final class AllMatchObservable<T> extends UpstreamObservable<T, Boolean> {
    private Condition<? super T> predicate;

    public AllMatchObservable(StreamSource<T> source, Condition<? super T> predicate2) {
        super(source);
        this.predicate = predicate2;
    }

    @Override
    public final void subscribeActual(StreamObserver<? super Boolean> t) {
        this.source.subscribe(new FilterObserver<>(t, this.predicate));
    }

    static final class FilterObserver<T> implements StreamObserver<T>, DisposableHandle {
        private StreamObserver<? super Boolean> downstream;
        private boolean done;
        private Condition<? super T> predicate;
        private DisposableHandle upstream;

        FilterObserver(StreamObserver<? super Boolean> actual, Condition<? super T> predicate2) {
            this.downstream = actual;
            this.predicate = predicate2;
        }

        @Override
        public final void onSubscribe(DisposableHandle s) {
            // A second subscription is rejected, so upstream is set only once.
            if (DisposableHelper.validate(this.upstream, s)) {
                this.upstream = s;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onNext(T t) {
            boolean test;
            // Once a result has been sent, later items are ignored.
            if (!this.done) {
                try {
                    test = this.predicate.test(t);
                } catch (Throwable ex) {
                    ErrorChecks.throwIfFatal(ex);
                    // Upstream is cancelled before the error goes downstream so no further items
                    // arrive.
                    this.upstream.dispose();
                    onError(ex);
                    return;
                }
                if (!test) {
                    // Set done first so a racing onComplete cannot also emit TRUE.
                    this.done = true;
                    this.upstream.dispose();
                    this.downstream.onNext(Boolean.FALSE);
                    this.downstream.onComplete();
                }
            }
        }

        @Override
        public final void onError(Throwable t) {
            // Only the first terminal signal reaches downstream; later errors go to
            // UncaughtErrors.
            if (!this.done) {
                this.done = true;
                this.downstream.onError(t);
                return;
            }
            UncaughtErrors.report(t);
        }

        @Override
        public final void onComplete() {
            // Skipped after FALSE or an error, keeping exactly one value and one terminal signal.
            if (!this.done) {
                this.done = true;
                this.downstream.onNext(Boolean.TRUE);
                this.downstream.onComplete();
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
    }
}
