/*
 * A Coil ViewTarget over a View that also exposes a Drawable through getDrawable.
 */
package o;

import android.view.View;
import coil.target.ViewTarget;

import android.graphics.drawable.Drawable;

public interface DrawableTarget extends ViewTarget<View> {
    Drawable getDrawable();
}
