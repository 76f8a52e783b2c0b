/*
 * Wraps an upstream source so that each subscriber's observer is wrapped in a DetachingObserver,
 * which forwards signals unchanged. When the subscription is disposed, or when an error or
 * completion passes through, the wrapper swaps its upstream and downstream fields for
 * EmptyComponent placeholders. After that it holds neither real side, and any later signals go to
 * the placeholder observer.
 */
package app;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import o.SourceObservable;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.EmptyComponent;

public final class DetachingObservable<T> extends SourceObservable<T, T> {

    public DetachingObservable(ObservableSource<T> source) {
        super(source);
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        source.subscribe(new DetachingObserver<T>(observer));
    }

    // Drops its references to both sides on dispose or termination.
    static final class DetachingObserver<T> implements Observer<T>, Disposable {

        private Observer<? super T> downstream;

        private Disposable upstream;

        DetachingObserver(Observer<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public final void dispose() {
            // The real upstream is captured before the swap so that it still gets disposed even
            // though the field already points at the placeholder.
            Disposable d = upstream;
            upstream = EmptyComponent.INSTANCE;
            downstream = EmptyComponent.asObserver();
            d.dispose();
        }

        @Override
        public final boolean isDisposed() {
            // upstream is set only by onSubscribe and is null before that.
            return upstream.isDisposed();
        }

        @Override
        public final void onSubscribe(Disposable d) {
            // Takes the Disposable only while upstream is still null, so a repeated onSubscribe
            // does not replace the first one.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onNext(T value) {
            downstream.onNext(value);
        }

        @Override
        public final void onError(Throwable e) {
            // The real observer is captured before the fields are cleared so that it still
            // receives this terminal event while later calls reach only the placeholder.
            Observer<? super T> actual = downstream;
            upstream = EmptyComponent.INSTANCE;
            downstream = EmptyComponent.asObserver();
            actual.onError(e);
        }

        @Override
        public final void onComplete() {
            Observer<? super T> actual = downstream;
            upstream = EmptyComponent.INSTANCE;
            downstream = EmptyComponent.asObserver();
            actual.onComplete();
        }
    }
}
