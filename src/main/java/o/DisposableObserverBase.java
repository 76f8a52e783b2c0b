package o;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public abstract class DisposableObserverBase<T> implements StreamObserver<T>, DisposableResource {
    private AtomicReference<DisposableResource> disposable = new AtomicReference<>();

    @Override // o.StreamObserver
    public final void onSubscribe(DisposableResource resource) {
        DisposableGuards.setOnce(this.disposable, resource, getClass());
    }

    @Override // o.DisposableResource
    public final boolean isDisposed() {
        return this.disposable.get() == DisposableHelper.DISPOSED;
    }

    @Override // o.DisposableResource
    public final void dispose() {
        DisposableHelper.dispose(this.disposable);
    }
}
