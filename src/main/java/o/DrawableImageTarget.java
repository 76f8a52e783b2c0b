/*
 * Glide target that shows a loaded resource in an ImageView.
 */
package o;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import com.bumptech.glide.request.target.ImageViewTarget;

public class DrawableImageTarget extends ImageViewTarget {
    @Override
    protected void setResource(Object obj) {
        // Glide hands the resource over untyped; a non-Drawable makes this cast throw
        // ClassCastException.
        setDrawable((Drawable) obj);
    }

    public DrawableImageTarget(ImageView imageView) {
        super(imageView);
    }

    /**
     * Overridable hook; this version sets the drawable straight on the view.
     */
    public void setDrawable(Drawable drawable) {
        ((ImageView) view).setImageDrawable(drawable);
    }
}
