/*
 * Getters and setters for an image tint color list and a tint blend mode, kept in pairs.
 */
package o;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public interface UnsupportedCharsetException
{
    ColorStateList getSupportImageTintList();
    
    PorterDuff.Mode getSupportImageTintMode();
    
    void setSupportImageTintList(final ColorStateList p0);
    
    void setSupportImageTintMode(final PorterDuff.Mode p0);
}
