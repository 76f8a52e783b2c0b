/*
 * Relays a source Observable unchanged. Each subscription wraps the observer in a new
 * DelegatingObserver that passes every signal through and stands in as the downstream's
 * Disposable, so the downstream never holds the upstream disposable itself.
 */
package o;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

public final class ObservableDelegate<T> extends SourceObservable<T, T> {

    static final class DelegatingObserver<T> implements Observer<T>, Disposable {
        private Observer<? super T> downstream;
        private Disposable upstream;

        DelegatingObserver(Observer<? super T> observer) {
            this.downstream = observer;
        }

        @Override
        public final void dispose() {
            // Disposal and its status are delegated to the upstream received in onSubscribe, so
            // both rely on onSubscribe having run first.
            this.upstream.dispose();
        }

        @Override
        public final boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            // DisposableHelper.validate rejects a second upstream, disposing it and reporting the
            // violation, so only the first one is stored and announced downstream.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onNext(T t) {
            this.downstream.onNext(t);
        }

        @Override
        public final void onError(Throwable th) {
            this.downstream.onError(th);
        }

        @Override
        public final void onComplete() {
            this.downstream.onComplete();
        }
    }

    public ObservableDelegate(ObservableSource<T> source) {
        super(source);
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        this.source.subscribe(new DelegatingObserver(observer));
    }
}
