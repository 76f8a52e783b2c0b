/*
 * Interface exposing visibility, a background Drawable setter and bounds given as left, top,
 * right, bottom.
 */
package o;

import android.graphics.drawable.Drawable;

public interface KMutableProperty0Impl_setter1 {
    boolean isVisible();

    void setBackground(Drawable drawable);

    void setBounds(int left, int top, int right, int bottom);
}
