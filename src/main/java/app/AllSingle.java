/*
 * Reduces an ObservableSource to a single Boolean: true when the source completes with every item
 * passing the predicate (including when it emits no items), and false as soon as one item fails.
 * Each subscription creates an AllSubscriber that sits between the source and the SingleObserver.
 * fuseToObservable offers the same check as an Observable.
 */
package app;

import io.reactivex.functions.Predicate;
import io.reactivex.Single;
import io.reactivex.internal.fuseable.FuseToObservable;
import io.reactivex.ObservableSource;
import io.reactivex.SingleObserver;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.observable.ObservableAll;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Observable;
import io.reactivex.internal.disposables.DisposableHelper;

public final class AllSingle<T> extends Single<Boolean> implements FuseToObservable<Boolean> {
    private ObservableSource<T> source;
    private Predicate<? super T> predicate;

    public AllSingle(ObservableSource<T> observableSource, Predicate<? super T> predicate) {
        this.source = observableSource;
        this.predicate = predicate;
    }

    @Override
    public final void subscribeActual(SingleObserver<? super Boolean> singleObserver) {
        this.source.subscribe(new AllSubscriber<>(singleObserver, this.predicate));
    }

    @Override
    public final Observable<Boolean> fuseToObservable() {
        return new ObservableAll<>(this.source, this.predicate);
    }

    /**
     * Its done flag makes the first terminal outcome win. After that, items are ignored,
     * completion is dropped and late errors go to the global RxJava error handler.
     */
    static final class AllSubscriber<T> implements Observer<T>, Disposable {
        private Disposable upstream;
        private boolean done;
        private SingleObserver<? super Boolean> downstream;
        private Predicate<? super T> predicate;

        AllSubscriber(SingleObserver<? super Boolean> singleObserver, Predicate<? super T> predicate) {
            this.downstream = singleObserver;
            this.predicate = predicate;
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            // validate rejects a second onSubscribe, so upstream is set once, before downstream
            // can call dispose through this object.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onNext(T t) {
            if (!this.done) {
                boolean test;
                // A throwing predicate cancels the source and is reported as the error, while
                // fatal errors are rethrown rather than delivered.
                try {
                    test = this.predicate.test(t);
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    this.upstream.dispose();
                    onError(e);
                    return;
                }
                // The first failing item decides the answer, so the source is disposed and done
                // makes any later items be skipped.
                if (!test) {
                    this.done = true;
                    this.upstream.dispose();
                    this.downstream.onSuccess(Boolean.valueOf(false));
                }
            }
        }

        @Override
        public final void onError(Throwable e) {
            if (this.done) {
                RxJavaPlugins.onError(e);
                return;
            }
            this.done = true;
            this.downstream.onError(e);
        }

        @Override
        public final void onComplete() {
            if (!this.done) {
                this.done = true;
                // Reached only when no item failed. For example, an empty source, or items 2 and 4
                // with an even-number predicate, both yield true.
                this.downstream.onSuccess(Boolean.valueOf(true));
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
