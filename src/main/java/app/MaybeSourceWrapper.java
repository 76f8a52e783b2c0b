/*
 * Adapts an ObservableSource into a Maybe that keeps only the most recent item and reports it when
 * the source completes. Each subscription wraps the downstream MaybeObserver in a SourceObserver,
 * which stores items silently, forwards errors, and on completion signals onSuccess with the held
 * item or onComplete if none arrived.
 */
package app;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

public final class MaybeSourceWrapper<T> extends Maybe<T> {
    private ObservableSource<T> source;

    static final class SourceObserver<T> implements Observer<T>, Disposable {
        private T lastValue;
        private MaybeObserver<? super T> downstream;
        private Disposable upstream;

        SourceObserver(MaybeObserver<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public final void dispose() {
            this.upstream.dispose();
            this.upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public final boolean isDisposed() {
            return this.upstream == DisposableHelper.DISPOSED;
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            // validate accepts the disposable only when no upstream is set yet; otherwise the new
            // one is disposed rather than stored.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onNext(T t) {
            // Each item overwrites the previous one, so for items 1, 2, 3 only 3 is delivered on
            // completion.
            this.lastValue = t;
        }

        @Override
        public final void onError(Throwable th) {
            this.upstream = DisposableHelper.DISPOSED;
            this.lastValue = null;
            this.downstream.onError(th);
        }

        @Override
        public final void onComplete() {
            this.upstream = DisposableHelper.DISPOSED;
            T value = this.lastValue;
            // A source that completes without any onNext leaves this null and ends the Maybe empty
            // instead of with onSuccess.
            if (value != null) {
                this.lastValue = null;
                this.downstream.onSuccess(value);
                return;
            }
            this.downstream.onComplete();
        }
    }

    public MaybeSourceWrapper(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    public final void subscribeActual(MaybeObserver<? super T> downstream) {
        this.source.subscribe(new SourceObserver<>(downstream));
    }
}
