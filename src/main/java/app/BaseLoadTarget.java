package app;

import android.graphics.drawable.Drawable;

/**
 * Every lifecycle and drawable hook is a no-op. onDestroy is final and cannot be overridden.
 */
@java.lang.Deprecated
public abstract class BaseLoadTarget<Z> implements LoadTarget<Z> {
    @Override
    public final void onDestroy() {
    }

    @Override
    public void onStart() {
    }

    /**
     * The request is stored and returned exactly as it was set.
     */
    private LoadRequest request;

    @Override
    public void showError(Drawable drawable) {
    }

    @Override
    public void showPlaceholder(Drawable drawable) {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void showEmpty(Drawable drawable) {
    }

    @Override
    public LoadRequest getRequest() {
        return this.request;
    }

    @Override
    public void setRequest(LoadRequest request) {
        this.request = request;
    }
}
