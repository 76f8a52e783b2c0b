package o;

import io.reactivex.disposables.RunnableDisposable;
import io.reactivex.internal.functions.Functions;

import java.util.concurrent.Callable;

public final class CallableCompletable extends Completable {
    private Callable<?> callable;

    public CallableCompletable(Callable<?> callable) {
        this.callable = callable;
    }

    @Override
    public final void subscribeActual(CompletableObserver completableObserver) {
        // Disposing only marks this flag, because the runnable does nothing. The callable still
        // runs to its end.
        Runnable runnable = Functions.EMPTY_RUNNABLE;
        ObjectHelper.requireNonNull(runnable, "run is null");
        Disposable runnableDisposable = new RunnableDisposable(runnable);
        completableObserver.onSubscribe(runnableDisposable);
        try {
            this.callable.call();
        } catch (Throwable th) {
            Exceptions.throwIfFatal(th);
            // An error after disposal goes to the global handler, not the observer.
            if (runnableDisposable.isDisposed()) {
                RxJavaPlugins.onError(th);
            } else {
                completableObserver.onError(th);
            }
            return;
        }
        // Completion is dropped if the subscriber disposed while the callable ran.
        if (runnableDisposable.isDisposed()) {
            return;
        }
        completableObserver.onComplete();
    }
}
