package o;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Success and error go straight downstream; the subscription handle goes only to DisposableHelper
 * with the shared reference, never downstream.
 */
public final class ForwardingSingleObserver<T> implements ResultObserver<T> {

    private AtomicReference<SubscriptionHandle> reference;
    private ResultObserver<? super T> downstream;

    public ForwardingSingleObserver(final AtomicReference<SubscriptionHandle> ref, final ResultObserver<? super T> observer) {
        this.reference = ref;
        this.downstream = observer;

    }

    @Override
    public final void onSubscribe(final SubscriptionHandle disp) {

        DisposableHelper.effectTypeIsVoIP(reference, disp);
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
