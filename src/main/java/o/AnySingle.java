/*
 * Emits one Boolean telling whether any item from an observable source passes a predicate. Each
 * subscription wraps the downstream SingleObserver in a new AnyObserver and subscribes that to the
 * source. The first item that passes disposes the source and succeeds with true, and completion
 * without a match succeeds with false. A done flag shared by AnyObserver's callbacks lets at most
 * one terminal signal reach the downstream. fuseToObservable returns the Observable form of the
 * same test.
 */
package o;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.fuseable.FuseToObservable;
import io.reactivex.internal.operators.observable.ObservableAny;
import io.reactivex.plugins.RxJavaPlugins;

public final class AnySingle<T> extends Single<Boolean> implements FuseToObservable<Boolean>
{
    private ObservableSource<T> source;
    private Predicate<? super T> predicate;
    
    public AnySingle(final ObservableSource<T> source, final Predicate<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }
    
    @Override
    public final void subscribeActual(final SingleObserver<? super Boolean> singleObserver) {
        this.source.subscribe(new AnyObserver<>(singleObserver, this.predicate));
    }
    
    @Override
    public final Observable<Boolean> fuseToObservable() {
        return new ObservableAny<T>(this.source, this.predicate);
    }
    
    /**
     * Acts as both the source observer and the Disposable handed downstream, so disposing the
     * single disposes the source subscription.
     */
    static final class AnyObserver<T> implements Observer<T>, Disposable
    {
        private Disposable upstream;
        private boolean done;
        private SingleObserver<? super Boolean> downstream;
        private Predicate<? super T> predicate;
        
        AnyObserver(final SingleObserver<? super Boolean> downstream, final Predicate<? super T> predicate) {
            this.downstream = downstream;
            this.predicate = predicate;
        }
        
        @Override
        public final void onSubscribe(final Disposable disposable) {
            // validate refuses a second upstream when one is already set, so the downstream gets
            // onSubscribe once.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.onSubscribe(this);
            }
        }
        
        @Override
        public final void onNext(final T t) {
            if (this.done) {
                return;
            }
            boolean b;
            try {
                b = this.predicate.test(t);
            }
            catch (Throwable t2) {
                // Fatal errors are rethrown. Others stop the source and go through onError, so
                // done is set and the error is reported once.
                Exceptions.throwIfFatal(t2);
                this.upstream.dispose();
                this.onError(t2);
                return;
            }
            if (b) {
                // done is set before disposing, so any items or completion that still arrive are
                // ignored.
                this.done = true;
                this.upstream.dispose();
                this.downstream.onSuccess(Boolean.TRUE);
            }
        }
        
        @Override
        public final void onError(final Throwable t) {
            // An error after a terminal signal cannot go downstream, so it goes to the global
            // RxJava error handler.
            if (this.done) {
                RxJavaPlugins.onError(t);
                return;
            }
            this.done = true;
            this.downstream.onError(t);
        }
        
        @Override
        public final void onComplete() {
            // After a true result, completion sends nothing.
            if (!this.done) {
                this.done = true;
                this.downstream.onSuccess(Boolean.FALSE);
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
