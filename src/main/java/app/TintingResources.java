/*
 * Resources wrapper that hands each drawable it loads to the global DrawableManager tint hook
 * before returning it.
 */
package app;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

final class TintingResources extends DelegatingResources {
    /**
     * The context is held weakly so this wrapper does not keep it alive; once it is collected,
     * drawables come back untinted.
     */
    private final java.lang.ref.WeakReference<Context> contextRef;

    public TintingResources(Context context, Resources res) {
        super(res);
        this.contextRef = new java.lang.ref.WeakReference<>(context);
    }

    @Override
    public final Drawable getDrawable(int id) throws Resources.NotFoundException {
        Drawable d = this.getDrawableDirectly(id);
        Context context = this.contextRef.get();
        // A null drawable, a cleared context or a missing hook all skip tinting, and the drawable
        // is returned either way.
        if (d != null && context != null) {
            // Let the registered hook tint the drawable, if there is one
            DrawableManager.DrawableHook listener = DrawableManager.getInstance().drawableHook;
            if (listener != null) {
                listener.applyTint(context, id, d);
            }
        }

        return d;
    }
}
