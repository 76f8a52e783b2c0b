package o;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public abstract class ResourceObserver implements StreamObserver, DisposableResource {
    private final AtomicReference<DisposableResource> upstream = new AtomicReference<>();
    private final ResourceContainer resources = new ResourceContainer();

    public final void add(DisposableResource resource) {
        NullChecks.requireNonNull(resource, "resource is null");
        this.resources.add(resource);
    }

    @Override
    public final void onSubscribe(DisposableResource disposable) {
        // onStart runs only when setOnce reports that this upstream was stored, so a rejected
        // second subscription never starts the subclass.
        if (UpstreamHelper.setOnce(this.upstream, disposable, getClass())) {
            onStart();
        }
    }

    // Hook for subclasses, called once the upstream has been set.
    protected void onStart() {
    }

    @Override
    public final void dispose() {
        // Added resources are released only by the call that actually disposed the upstream, so
        // repeated dispose calls release them once.
        if (DisposableHelper.dispose(this.upstream)) {
            this.resources.dispose();
        }
    }

    @Override
    public final boolean isDisposed() {
        return DisposableHelper.isDisposed(this.upstream.get());
    }
}
