/*
 * Base RxJava observer that tracks its upstream subscription and any extra resources, so one
 * dispose() releases them all. onSubscribe accepts only the first upstream through setOnce, and
 * only then calls the onStart hook. dispose() releases the added resources only when the upstream
 * dispose succeeds, which keeps repeated dispose calls from acting twice.
 */
package o;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.ListCompositeDisposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.EndConsumerHelper;

import java.util.concurrent.atomic.AtomicReference;

public abstract class ResourceObserver implements Observer, Disposable {
    private final AtomicReference<Disposable> upstream = new AtomicReference<>();
    private final ListCompositeDisposable resources = new ListCompositeDisposable();

    public final void add(Disposable resource) {
        // Rejects null with an exception naming the resource, before anything is added.
        ObjectHelper.requireNonNull(resource, "resource is null");
        this.resources.add(resource);
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // setOnce fails on a second upstream, so onStart runs at most once.
        if (EndConsumerHelper.setOnce(this.upstream, disposable, getClass())) {
            onStart();
        }
    }

    // Hook for subclasses, called once the upstream has been set.
    protected void onStart() {
    }

    @Override
    public final void dispose() {
        // Returns true only for the call that actually disposed the upstream, so the resources are
        // disposed once.
        if (DisposableHelper.dispose(this.upstream)) {
            this.resources.dispose();
        }
    }

    @Override
    public final boolean isDisposed() {
        // Disposal state follows the upstream reference alone, not the resource list.
        return DisposableHelper.isDisposed(this.upstream.get());
    }
}
