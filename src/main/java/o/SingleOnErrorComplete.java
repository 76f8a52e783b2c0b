/*
 * Wraps a single-value source so that errors accepted by a predicate reach the downstream as
 * normal completion, while other errors pass through unchanged. subscribeActual subscribes one
 * OnErrorCompleteObserver for each downstream observer. That observer forwards success and
 * completion as they are, and hands itself to the downstream as the disposable. Its dispose and
 * isDisposed calls go to the upstream link it stored in onSubscribe.
 */
package o;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.disposables.DisposableHelper;

public final class SingleOnErrorComplete<T> extends SingleUpstream<T, T> {

    private ErrorPredicate<? super Throwable> predicate;

    public SingleOnErrorComplete(SourceSingle<T> source,
            ErrorPredicate<? super Throwable> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public final void subscribeActual(ResultObserver<? super T> observer) {
        source.subscribe(new OnErrorCompleteObserver<>(observer, predicate));
    }

    static final class OnErrorCompleteObserver<T> implements ResultObserver<T>, DisposableLink {

        private ResultObserver<? super T> downstream;
        private ErrorPredicate<? super Throwable> predicate;
        private DisposableLink upstream;

        OnErrorCompleteObserver(ResultObserver<? super T> downstream,
                ErrorPredicate<? super Throwable> predicate) {
            this.downstream = downstream;
            this.predicate = predicate;
        }


        @Override
        public final void onSubscribe(DisposableLink d) {
            // With RxJava's DisposableHelper, validate returns false when d is null or a link is
            // already stored, so only the first link is kept and passed downstream.
            if (!DisposableHelper.validate(this.upstream, d)) {
                return;
            }

            this.upstream = d;

            downstream.onSubscribe(this);
        }

        @Override
        public final void onSuccess(T value) {
            downstream.onSuccess(value);
        }

        @Override
        public final void onError(Throwable e) {
            // Errors accepted by the predicate end the stream normally.
            boolean result;
            try {
                result = predicate.test(e);
            } catch (Throwable ex) {
                // If the predicate itself throws, the original error and the predicate's failure
                // go downstream together in a CompositeException, unless throwIfFatal exits first.
                Throwable[] errors = new Throwable[] {e, ex};
                FatalErrors.throwIfFatal(ex);
                downstream.onError(new CompositeException(errors));
                return;
            }

            if (result) {
                downstream.onComplete();
            } else {
                downstream.onError(e);
            }
        }

        @Override
        public final void onComplete() {
            downstream.onComplete();
        }


        @Override
        public final void dispose() {
            // Both methods dereference upstream, so they must only be called after onSubscribe has
            // stored a link.
            upstream.dispose();
        }

        @Override
        public final boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
