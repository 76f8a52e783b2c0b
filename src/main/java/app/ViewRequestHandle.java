/*
 * Ties a pending load to a view; dispose disposes the view's request manager only when that
 * manager does not already report this handle as disposed.
 */
package app;

import android.view.View;

public final class ViewRequestHandle implements RequestHandle {
    volatile kotlinx.coroutines.Deferred<? extends LoadResult> deferred;
    private final View view;

    public ViewRequestHandle(View view, kotlinx.coroutines.Deferred<? extends LoadResult> deferred) {
        this.view = view;
        this.deferred = deferred;
    }

    @Override // app.RequestHandle
    public final void dispose() {
        if (!ViewRequests.managerFor(this.view).isDisposed(this)) {
            ViewRequests.managerFor(this.view).dispose();
        }
    }
}
