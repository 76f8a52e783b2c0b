package o;

import io.reactivex.disposables.RunnableDisposable;
import io.reactivex.internal.functions.Functions;

import java.util.concurrent.Callable;

/**
 * Runs the callable once per subscription and emits its result or its error, but only while the
 * subscription is still live.
 */
public final class SingleFromCallable<T> extends AbstractSingle<T> {
    private Callable<? extends T> callable;

    public SingleFromCallable(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    public final void subscribeActual(SingleResultObserver<? super T> observer) {
        Runnable runnable = Functions.EMPTY_RUNNABLE;
        NullChecks.requireNonNull(runnable, "run is null");
        DisposableHandle disposable = new RunnableDisposable(runnable);
        // The observer gets the handle before the callable runs, so it can dispose early and skip
        // the call.
        observer.onSubscribe(disposable);

        if (disposable.isDisposed()) {
            return;
        }

        T value;
        try {
            value = NullChecks.requireNonNull(this.callable.call(),
                "The callable returned a null value");
        } catch (Throwable throwable) {
            FatalErrors.throwIfFatal(throwable);

            if (!disposable.isDisposed()) {
                observer.onError(throwable);
            } else {
                // An error raised after disposal has no listener, so it goes to the global handler
                // instead.
                ErrorHandlers.onError(throwable);
            }
            return;
        }

        if (!disposable.isDisposed()) {
            observer.onSuccess(value);
        }
    }
}
