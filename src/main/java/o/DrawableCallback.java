/*
 * Callback told when a drawable changes, is hidden or is shown.
 */
package o;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {
    void onDrawableChanged(Drawable drawable);

    void onDrawableHidden(Drawable drawable);

    void onDrawableShown(Drawable drawable);
}
