package o;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

/**
 * Supports setting a CheckMark tint list and mode.
 */
public interface CheckMarkTintable {
    /**
     * Applies a tint to the CheckMark.
     *
     * @param tint the tint to apply, may be {@code null} to clear tint
     */
    void setSupportCheckMarkTintList(ColorStateList tint);

    /**
     * Specifies the blending mode used to apply the tint specified by
     * {@link #setSupportCheckMarkTintList(ColorStateList)} to the CheckMark
     * drawable.
     *
     * @param tintMode the blending mode used to apply the tint, may be
     *                 {@code null} to clear tint
     */
    void setSupportCheckMarkTintMode(PorterDuff.Mode tintMode);
}
