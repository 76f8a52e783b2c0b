/*
 * Relays a Single's success value or error unchanged to another SingleObserver. Each incoming
 * subscription's Disposable is stored in a shared AtomicReference, so whoever holds that reference
 * can dispose the current upstream.
 */
package o;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class ForwardingSingleObserver<T> implements SingleObserver<T> {

    private AtomicReference<Disposable> reference;
    private SingleObserver<? super T> downstream;

    public ForwardingSingleObserver(final AtomicReference<Disposable> ref, final SingleObserver<? super T> observer) {
        this.reference = ref;
        this.downstream = observer;

    }

    @Override
    public final void onSubscribe(final Disposable disp) {

        // replace swaps in the new Disposable without disposing the previous one.
        DisposableHelper.replace(reference, disp);
    }

    @Override
    public final void onSuccess(final T value) {

        downstream.onSuccess(value);
    }

    @Override
    public final void onError(final Throwable err) {

        downstream.onError(err);
    }
}
