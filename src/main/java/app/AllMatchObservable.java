/*
 * Answers whether every element of the upstream source satisfies the predicate, emitting one
 * Boolean and then completing. Each subscription wraps the downstream in a FilterObserver that
 * tests elements as they arrive. It emits FALSE at the first element that fails, and TRUE only
 * when the source completes with none failing, so an empty source yields TRUE. The done flag is
 * shared by all callbacks, so at most one terminal result reaches downstream. With an is-even
 * predicate, 2, 4, 5 gives FALSE at 5, while 2, 4 then completion gives TRUE.
 */
package app;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Predicate;
import io.reactivex.plugins.RxJavaPlugins;
import o.SourceObservable;

import io.reactivex.internal.disposables.DisposableHelper;

public final class AllMatchObservable<T> extends SourceObservable<T, Boolean> {
    private Predicate<? super T> predicate;

    public AllMatchObservable(ObservableSource<T> source, Predicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public final void subscribeActual(Observer<? super Boolean> t) {
        this.source.subscribe(new FilterObserver<>(t, this.predicate));
    }

    static final class FilterObserver<T> implements Observer<T>, Disposable {
        private Observer<? super Boolean> downstream;
        private boolean done;
        private Predicate<? super T> predicate;
        private Disposable upstream;

        FilterObserver(Observer<? super Boolean> actual, Predicate<? super T> predicate) {
            this.downstream = actual;
            this.predicate = predicate;
        }

        @Override
        public final void onSubscribe(Disposable s) {
            // DisposableHelper.validate accepts only the first upstream, so a repeated onSubscribe
            // neither replaces it nor notifies downstream again.
            if (DisposableHelper.validate(this.upstream, s)) {
                this.upstream = s;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onNext(T t) {
            boolean test;
            if (!this.done) {
                try {
                    test = this.predicate.test(t);
                } catch (Throwable ex) {
                    // Fatal JVM errors are rethrown here; any other predicate failure disposes the
                    // upstream and becomes the stream's error.
                    Exceptions.throwIfFatal(ex);
                    this.upstream.dispose();
                    onError(ex);
                    return;
                }
                if (!test) {
                    // Setting done before disposing means any element or completion that still
                    // arrives afterwards is ignored.
                    this.done = true;
                    this.upstream.dispose();
                    this.downstream.onNext(Boolean.FALSE);
                    this.downstream.onComplete();
                }
            }
        }

        @Override
        public final void onError(Throwable t) {
            if (!this.done) {
                this.done = true;
                this.downstream.onError(t);
                return;
            }
            // An error arriving after a result was already emitted cannot go downstream, so it
            // goes to the global RxJava error handler.
            RxJavaPlugins.onError(t);
        }

        @Override
        public final void onComplete() {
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
