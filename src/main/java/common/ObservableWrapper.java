/*
 * Subscribing passes an ObserverWrapper to the source. That wrapper forwards only completion and
 * errors, and it gives the downstream observer itself as the Disposable, so disposal reaches the
 * upstream subscription. fuseToObservable offers the same item-dropping behavior as an Observable.
 */
package common;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.fuseable.FuseToObservable;
import io.reactivex.internal.operators.observable.ObservableIgnoreElements;

import io.reactivex.Observable;

/**
 * Turns a ObservableSource into a completable that drops every item and reports only completion or
 * error.
 */
public final class ObservableWrapper<T> extends Completable implements FuseToObservable<T> {
    private ObservableSource<T> source;

    @Override // FuseToObservable
    public final Observable<T> fuseToObservable() {
        return new ObservableIgnoreElements<>(this.source);
    }

    public ObservableWrapper(ObservableSource<T> source) {
        this.source = source;
    }

    @Override // Completable
    public final void subscribeActual(CompletableObserver observer) {
        this.source.subscribe(new ObserverWrapper<>(observer));
    }

    static final class ObserverWrapper<T> implements Observer<T>, Disposable {
        private CompletableObserver downstream;
        private Disposable upstream;

        @Override // Disposable
        public final void dispose() {
            this.upstream.dispose();
        }

        @Override // Observer
        public final void onComplete() {
            this.downstream.onComplete();
        }

        @Override // Observer
        public final void onError(Throwable error) {
            this.downstream.onError(error);
        }

        /**
         * Items are dropped, since a completable carries no values.
         */
        @Override // Observer
        public final void onNext(T t) {
        }

        /**
         * Stores the upstream subscription before calling downstream onSubscribe, so dispose and
         * isDisposed work as soon as downstream receives this wrapper.
         */
        @Override // Observer
        public final void onSubscribe(Disposable disposable) {
            this.upstream = disposable;
            this.downstream.onSubscribe(this);
        }

        ObserverWrapper(CompletableObserver observer) {
            this.downstream = observer;
        }

        @Override // Disposable
        public final boolean isDisposed() {
            return this.upstream.isDisposed();
        }
    }
}
