/*
 * Manages the drawable and tint of one ImageView. It reads the source, tint and tint mode from
 * AppCompatImageView attributes and loads image resources, and it reapplies tint after
 * setImageResource and after each tint setter. Tint set through this helper is kept in imageTint.
 * On some API levels applyImageTint first tries the view's own tint through a reused scratch
 * TintSettings, then falls back to imageTint and then to frameworkImageTint. A drawable level can
 * be saved from one drawable and restored onto the view's current drawable.
 */
package app;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class ImageTintHelper {
    private TintSettings imageTint;
    private TintSettings frameworkImageTint;
    /**
     * Scratch settings that applyFrameworkTint reuses and resets on each pass, so no new object is
     * allocated each time.
     */
    private TintSettings tempImageTint;
    /**
     * Starts at 0. saveDrawableLevel copies a level into it and applyDrawableLevel pushes it back
     * onto the view's drawable.
     */
    private int drawableLevel = 0;
    private final ImageView view;

    public ImageTintHelper(ImageView imageView) {
        this.view = imageView;
    }

    public void loadFromAttributes(AttributeSet attributeSet, int i) {
        int resourceId;
        Context context = this.view.getContext();
        // Styles are resolved with defStyleAttr i and no default style resource.
        StyledAttributeReader attributes = new StyledAttributeReader(context, context.obtainStyledAttributes(attributeSet, androidx.appcompat.R.styleable.AppCompatImageView, i, 0));
        View imageView = this.view;
        // Passes the same typed array that is read below; the array is recycled only in the
        // finally block, after every read.
        ViewAttributeUtils.saveAttributeData(imageView, imageView.getContext(), androidx.appcompat.R.styleable.AppCompatImageView, attributeSet, attributes.typedArray, i, 0);
        try {
            Drawable drawable = this.view.getDrawable();
            // srcCompat is consulted only when the view has no drawable yet; -1 means the
            // attribute is absent.
            if (drawable == null && (resourceId = attributes.typedArray.getResourceId(androidx.appcompat.R.styleable.AppCompatImageView_srcCompat, -1)) != -1) {
                drawable = DrawableResources.getDrawable(this.view.getContext(), resourceId);
                if (drawable != null) {
                    this.view.setImageDrawable(drawable);
                }
            }
            if (drawable != null) {
                DrawableHelper.fixDrawable(drawable);
            }
            // Tint and tint mode are applied only when their attribute is present, so an unset
            // attribute leaves the view's existing tint alone.
            if (attributes.typedArray.hasValue(androidx.appcompat.R.styleable.AppCompatImageView_tint)) {
                ImageTintUtils.setImageTintList(this.view, attributes.getColorStateList(androidx.appcompat.R.styleable.AppCompatImageView_tint));
            }
            if (attributes.typedArray.hasValue(androidx.appcompat.R.styleable.AppCompatImageView_tintMode)) {
                // A missing mode reads as -1 and is parsed with null as the fallback mode.
                ImageTintUtils.setImageTintMode(this.view, DrawableHelper.parseTintMode(attributes.typedArray.getInt(androidx.appcompat.R.styleable.AppCompatImageView_tintMode, -1), null));
            }
        } finally {
            // Recycling in finally releases the typed array even if a lookup throws.
            attributes.typedArray.recycle();
        }
    }

    public void setImageResource(int i) {
        // Resource id 0 clears the image instead of loading anything.
        if (i != 0) {
            Drawable drawable = DrawableResources.getDrawable(this.view.getContext(), i);
            if (drawable != null) {
                DrawableHelper.fixDrawable(drawable);
            }
            this.view.setImageDrawable(drawable);
        } else {
            this.view.setImageDrawable(null);
        }
        // Reapplies tint so the new drawable, or the cleared image, gets the current settings.
        applyImageTint();
    }

    boolean hasNonRippleBackground() {
        Drawable background = this.view.getBackground();
        // Below API 21 this is always true. From 21 on it is false only when the background is a
        // RippleDrawable, and a null background counts as non-ripple.
        return Build.VERSION.SDK_INT < 21 || !(background instanceof RippleDrawable);
    }

    void setImageTintList(ColorStateList colorStateList) {
        // Settings are created lazily. hasTintList marks the list as explicitly set, so a null
        // list still counts as set.
        if (this.imageTint == null) {
            this.imageTint = new TintSettings();
        }
        TintSettings tint = this.imageTint;
        tint.tintList = colorStateList;
        tint.hasTintList = true;
        applyImageTint();
    }

    /**
     * Returns null when no tint was ever set through this helper.
     */
    ColorStateList getImageTintList() {
        TintSettings tint = this.imageTint;
        if (tint != null) {
            return tint.tintList;
        }
        return null;
    }

    void setImageTintMode(PorterDuff.Mode mode) {
        if (this.imageTint == null) {
            this.imageTint = new TintSettings();
        }
        TintSettings tint = this.imageTint;
        tint.tintMode = mode;
        tint.hasTintMode = true;
        applyImageTint();
    }

    PorterDuff.Mode getImageTintMode() {
        TintSettings tint = this.imageTint;
        if (tint != null) {
            return tint.tintMode;
        }
        return null;
    }

    void applyImageTint() {
        Drawable drawable = this.view.getDrawable();
        if (drawable != null) {
            DrawableHelper.fixDrawable(drawable);
        }
        if (drawable != null) {
            // If the framework path runs and finds a tint, nothing else is applied. Otherwise
            // imageTint takes priority over frameworkImageTint.
            if (!shouldApplyFrameworkTint() || !applyFrameworkTint(drawable)) {
                TintSettings tint = this.imageTint;
                if (tint != null) {
                    TintApplier.applyTint(drawable, tint, this.view.getDrawableState());
                    return;
                }
                TintSettings tint2 = this.frameworkImageTint;
                if (tint2 != null) {
                    TintApplier.applyTint(drawable, tint2, this.view.getDrawableState());
                }
            }
        }
    }

    // API 21 always tries the view's own tint first; later versions only when a framework tint is stored.
    private boolean shouldApplyFrameworkTint() {
        int i = Build.VERSION.SDK_INT;
        // Example: on API 28 with frameworkImageTint null this returns false, and on API 19 it
        // always returns false.
        return i > 21 ? this.frameworkImageTint != null : i == 21;
    }

    private boolean applyFrameworkTint(Drawable drawable) {
        if (this.tempImageTint == null) {
            this.tempImageTint = new TintSettings();
        }
        TintSettings tint = this.tempImageTint;
        // Clearing every field first keeps values from an earlier pass out of this one.
        tint.tintList = null;
        tint.hasTintList = false;
        tint.tintMode = null;
        tint.hasTintMode = false;
        ColorStateList imageTintList = ImageTintUtils.getImageTintList(this.view);
        if (imageTintList != null) {
            tint.hasTintList = true;
            tint.tintList = imageTintList;
        }
        PorterDuff.Mode imageTintMode = ImageTintUtils.getImageTintMode(this.view);
        if (imageTintMode != null) {
            tint.hasTintMode = true;
            tint.tintMode = imageTintMode;
        }
        // Returning false lets applyImageTint fall back to the settings stored in this helper.
        if (!tint.hasTintList && !tint.hasTintMode) {
            return false;
        }
        TintApplier.applyTint(drawable, tint, this.view.getDrawableState());
        return true;
    }

    void saveDrawableLevel(Drawable drawable) {
        this.drawableLevel = drawable.getLevel();
    }

    void applyDrawableLevel() {
        // Does nothing when the view has no drawable; the saved level is kept for a later call.
        if (this.view.getDrawable() != null) {
            this.view.getDrawable().setLevel(this.drawableLevel);
        }
    }
}
