/*
 * Lets an RxJava Observer act as its own Disposable. The upstream Disposable handed to onSubscribe
 * is kept in an AtomicReference, and dispose and isDisposed act on it. Subclasses supply onNext,
 * onError and onComplete.
 */
package o;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.util.EndConsumerHelper;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public abstract class DisposableObserverBase<T> implements Observer<T>, Disposable {
    private AtomicReference<Disposable> disposable = new AtomicReference<>();

    @Override // io.reactivex.Observer
    public final void onSubscribe(Disposable resource) {
        // setOnce keeps only the first resource; a later one is disposed and reported under this
        // class's name.
        EndConsumerHelper.setOnce(this.disposable, resource, getClass());
    }

    @Override // io.reactivex.disposables.Disposable
    public final boolean isDisposed() {
        // Reads false before onSubscribe, since the reference starts out null.
        return this.disposable.get() == DisposableHelper.DISPOSED;
    }

    @Override // io.reactivex.disposables.Disposable
    public final void dispose() {
        // Disposing before onSubscribe marks the reference, so a resource that arrives later is
        // disposed at once.
        DisposableHelper.dispose(this.disposable);
    }
}
