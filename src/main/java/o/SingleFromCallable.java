/*
 * Runs a callable once per subscriber and emits its result as a single success or error. The
 * observer receives a disposable before any work is done. Every later step checks that disposable,
 * so a disposed subscription gets no further events.
 */
package o;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;

public final class SingleFromCallable<T> extends Single<T> {
    private Callable<? extends T> callable;

    public SingleFromCallable(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    public final void subscribeActual(SingleObserver<? super T> observer) {
        Runnable runnable = Functions.EMPTY_RUNNABLE;
        ObjectHelper.requireNonNull(runnable, "run is null");
        Disposable disposable = Disposables.fromRunnable(runnable);
        observer.onSubscribe(disposable);

        // If the observer disposes inside onSubscribe, the callable is never invoked.
        if (disposable.isDisposed()) {
            return;
        }

        T value;
        try {
            // A null result raises NullPointerException here and is reported like any other
            // failure from the callable.
            value = ObjectHelper.requireNonNull(this.callable.call(),
                "The callable returned a null value");
        } catch (Throwable throwable) {
            // Fatal errors are rethrown rather than delivered. After disposal, other errors go to
            // the global RxJava error handler because the observer no longer takes events.
            Exceptions.throwIfFatal(throwable);

            if (!disposable.isDisposed()) {
                observer.onError(throwable);
            } else {
                RxJavaPlugins.onError(throwable);
            }
            return;
        }

        // A value produced after disposal is silently dropped.
        if (!disposable.isDisposed()) {
            observer.onSuccess(value);
        }
    }
}
