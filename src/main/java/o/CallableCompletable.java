/*
 * Adapts a Callable into a Completable that calls it synchronously on the subscribing thread for
 * each subscription and discards its return value. The observer first gets a disposable that wraps
 * a no-op runnable, so disposing it only sets a flag. Completion or the caught error is delivered
 * afterwards only if that flag is still clear; otherwise the error goes to the global RxJava error
 * handler.
 */
package o;

import io.reactivex.disposables.Disposables;
import io.reactivex.internal.functions.Functions;

import java.util.concurrent.Callable;
import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;

public final class CallableCompletable extends Completable {
    private Callable<?> callable;

    public CallableCompletable(Callable<?> callable) {
        this.callable = callable;
    }

    @Override
    public final void subscribeActual(CompletableObserver completableObserver) {
        Runnable runnable = Functions.EMPTY_RUNNABLE;
        ObjectHelper.requireNonNull(runnable, "run is null");
        Disposable runnableDisposable = Disposables.fromRunnable(runnable);
        completableObserver.onSubscribe(runnableDisposable);
        try {
            this.callable.call();
        } catch (Throwable th) {
            // Fatal JVM errors are rethrown from subscribe instead of being passed to onError.
            Exceptions.throwIfFatal(th);
            if (runnableDisposable.isDisposed()) {
                RxJavaPlugins.onError(th);
            } else {
                completableObserver.onError(th);
            }
            return;
        }
        // A subscriber that disposed while call() was running gets no terminal signal.
        if (runnableDisposable.isDisposed()) {
            return;
        }
        completableObserver.onComplete();
    }
}
