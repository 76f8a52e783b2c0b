/*
 * Reads and writes an ImageView's image tint list and tint mode across Android versions. From API
 * 21 the calls go to the platform ImageView methods through Api21Impl. Below that they go to
 * TintableImageSourceView's support methods when the view implements it; otherwise getters return
 * null and setters do nothing. On API 21 exactly, both setters follow the change by pushing the
 * view's drawable state into the drawable and setting it on the view again.
 */
package o;

import androidx.core.widget.TintableImageSourceView;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

public class ImageViewCompat
{
    /**
     * API 21+ reads the platform tint; older versions support tint only on TintableImageSourceView views,
     * and return null otherwise.
     */
    public static ColorStateList getImageTintList(final ImageView imageView) {
        if (Build.VERSION.SDK_INT >= 21) {
            return Api21Impl.getImageTintList(imageView);
        }
        if (imageView instanceof TintableImageSourceView) {
            return ((TintableImageSourceView)imageView).getSupportImageTintList();
        }
        return null;
    }
    
    /**
     * Below API 21, views that are not TintableImageSourceView ignore the call.
     */
    public static void setImageTintList(final ImageView imageView, final ColorStateList list) {
        if (Build.VERSION.SDK_INT >= 21) {
            Api21Impl.setImageTintList(imageView, list);
            // This extra step runs only on API level 21 itself, and only when the view has a
            // drawable and a non-null tint list.
            if (Build.VERSION.SDK_INT == 21) {
                final Drawable drawable = imageView.getDrawable();
                final boolean hasTint = Api21Impl.getImageTintList(imageView) != null;
                if (drawable != null && hasTint) {
                    // Only stateful drawables get the view's current drawable state; others are
                    // set back unchanged.
                    if (drawable.isStateful()) {
                        drawable.setState(imageView.getDrawableState());
                    }
                    imageView.setImageDrawable(drawable);
                }
            }
        }
        else if (imageView instanceof TintableImageSourceView) {
            ((TintableImageSourceView)imageView).setSupportImageTintList(list);
        }
    }
    
    /**
     * Follows the same version split as getImageTintList: platform value on API 21+, support value
     * for TintableImageSourceView below that, otherwise null.
     */
    public static PorterDuff.Mode getImageTintMode(final ImageView imageView) {
        if (Build.VERSION.SDK_INT >= 21) {
            return Api21Impl.getImageTintMode(imageView);
        }
        if (imageView instanceof TintableImageSourceView) {
            return ((TintableImageSourceView)imageView).getSupportImageTintMode();
        }
        return null;
    }
    
    public static void setImageTintMode(final ImageView imageView, final PorterDuff.Mode mode) {
        if (Build.VERSION.SDK_INT >= 21) {
            Api21Impl.setImageTintMode(imageView, mode);
            if (Build.VERSION.SDK_INT == 21) {
                final Drawable drawable = imageView.getDrawable();
                // The check looks at the tint list even though the mode changed, so setting a mode
                // while no tint list is present leaves the drawable untouched.
                final boolean hasTint = Api21Impl.getImageTintList(imageView) != null;
                if (drawable != null && hasTint) {
                    if (drawable.isStateful()) {
                        drawable.setState(imageView.getDrawableState());
                    }
                    imageView.setImageDrawable(drawable);
                }
            }
        }
        else if (imageView instanceof TintableImageSourceView) {
            ((TintableImageSourceView)imageView).setSupportImageTintMode(mode);
        }
    }
    
    /**
     * Holds the direct platform calls, reached only from the outer methods after their SDK_INT >=
     * 21 check.
     */
    static class Api21Impl
    {
        static ColorStateList getImageTintList(final ImageView imageView) {
            return imageView.getImageTintList();
        }
        
        static void setImageTintList(final ImageView imageView, final ColorStateList imageTintList) {
            imageView.setImageTintList(imageTintList);
        }
        
        static PorterDuff.Mode getImageTintMode(final ImageView imageView) {
            return imageView.getImageTintMode();
        }
        
        static void setImageTintMode(final ImageView imageView, final PorterDuff.Mode imageTintMode) {
            imageView.setImageTintMode(imageTintMode);
        }
    }
}
