/*
 * Abstract Glide target base that makes every lifecycle and load callback shown here a no-op and
 * only keeps the Request it is given. Subclasses supply the rest of Target, and onDestroy is final
 * so they cannot override it.
 */
package app;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.Target;

import android.graphics.drawable.Drawable;

@java.lang.Deprecated
public abstract class BaseLoadTarget<Z> implements Target<Z> {
    @Override
    public final void onDestroy() {
    }

    @Override
    public void onStart() {
    }

    /**
     * Null until setRequest runs; getRequest returns whatever was last stored, with no copying or
     * checks.
     */
    private Request request;

    @Override
    public void onLoadFailed(Drawable drawable) {
    }

    @Override
    public void onLoadStarted(Drawable drawable) {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
    }

    @Override
    public Request getRequest() {
        return this.request;
    }

    @Override
    public void setRequest(Request request) {
        this.request = request;
    }
}
