/*
 * Glide-style target that receives a loaded resource of type R or placeholder, error and empty
 * drawables. It reports its size through registered SizeReadyCallbacks, holds its current Request
 * and follows lifecycle events.
 */
package app;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;

public interface Target<R> extends LifecycleListener {
    void addSizeCallback(SizeReadyCallback callback);

    void showPlaceholder(Drawable drawable);

    void showError(Drawable drawable);

    void showEmpty(Drawable drawable);

    void onResourceReady(R resource);

    void removeSizeCallback(SizeReadyCallback callback);

    void setRequest(Request request);

    Request getRequest();
}
