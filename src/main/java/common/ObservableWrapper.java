package common;

import io.reactivex.Observable;

/**
 * Turns a SourceObservable into a completable that drops every item and reports only completion or
 * error.
 */
public final class ObservableWrapper<T> extends CompletableBase implements ObservableFusible<T> {
    private SourceObservable<T> source;

    @Override // common.ObservableFusible
    public final Observable<T> fuseToObservable() {
        return new IgnoreElementsObservable<>(this.source);
    }

    public ObservableWrapper(SourceObservable<T> source) {
        this.source = source;
    }

    @Override // common.CompletableBase
    public final void subscribeActual(CompleteObserver observer) {
        this.source.subscribe(new ObserverWrapper<>(observer));
    }

    /**
     * Forwards terminal events downstream and hands itself out as the disposable, so disposing
     * reaches upstream.
     */
    static final class ObserverWrapper<T> implements ItemObserver<T>, DisposableHandle {
        private CompleteObserver downstream;
        private DisposableHandle upstream;

        @Override // common.DisposableHandle
        public final void dispose() {
            // Requires onSubscribe to have run first; upstream is null until then.
            this.upstream.dispose();
        }

        @Override // common.ItemObserver
        public final void onComplete() {
            this.downstream.onComplete();
        }

        @Override // common.ItemObserver
        public final void onError(Throwable error) {
            this.downstream.onError(error);
        }

        /**
         * Items are discarded; only terminal signals reach downstream.
         */
        @Override // common.ItemObserver
        public final void onNext(T t) {
        }

        @Override // common.ItemObserver
        public final void onSubscribe(DisposableHandle disposable) {
            // Upstream must be set before downstream.onSubscribe, because downstream may dispose
            // from inside that call.
            this.upstream = disposable;
            this.downstream.onSubscribe(this);
        }

        ObserverWrapper(CompleteObserver observer) {
            this.downstream = observer;
        }

        @Override // common.DisposableHandle
        public final boolean isDisposed() {
            return this.upstream.isDisposed();
        }
    }
}
