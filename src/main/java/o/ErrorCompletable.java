/*
 * A Completable that never completes: each subscriber gets a disposable through onSubscribe and
 * then receives the error passed to the constructor.
 */
package o;


import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.internal.disposables.EmptyDisposable;

public final class ErrorCompletable extends Completable
{
    private Throwable error;
    
    public ErrorCompletable(final Throwable error) {
        this.error = error;
    }
    
    @Override
    public final void subscribeActual(final CompletableObserver completableObserver) {
        EmptyDisposable.error(this.error, completableObserver);
    }
}
