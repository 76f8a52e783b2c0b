package app;

import android.graphics.drawable.Drawable;

/**
 * Receives a loaded resource of type R, plus placeholder, error and empty drawables.
 */
public interface Target<R> extends LifecycleListener {
    void addSizeCallback(SizeCallback callback);

    void showPlaceholder(Drawable drawable);

    void showError(Drawable drawable);

    void showEmpty(Drawable drawable);

    void onResourceReady(R resource);

    void removeSizeCallback(SizeCallback callback);

    void setRequest(Request request);

    Request getRequest();
}
