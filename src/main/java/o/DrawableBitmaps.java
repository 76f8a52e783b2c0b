/*
 * Converts a Drawable into a Bitmap of a requested size. A BitmapDrawable reuses its own bitmap or
 * a scaled copy of it. Any other drawable is rendered into a fresh ARGB_8888 bitmap.
 */
package o;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class DrawableBitmaps {
    // Bit 1 of defaultsMask uses the intrinsic width, bit 2 the intrinsic height
    public static Bitmap drawableToBitmap(Drawable drawable, int width, int height, int defaultsMask) {
        // Example: with mask 1, a requested height of 40 and a 100x60 drawable, the result is
        // 100x40.
        if ((defaultsMask & 1) != 0) {
            width = drawable.getIntrinsicWidth();
        }
        if ((defaultsMask & 2) != 0) {
            height = drawable.getIntrinsicHeight();
        }
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() == null) {
                throw new IllegalArgumentException("bitmap is null");
            } else if (width != bitmapDrawable.getBitmap().getWidth() || height != bitmapDrawable.getBitmap().getHeight()) {
                // Scaling happens only when a dimension differs, and filtering is on for smoother
                // scaling.
                return Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), width, height, true);
            } else {
                // When sizes match, the drawable's own bitmap object is returned rather than a new
                // one.
                return bitmapDrawable.getBitmap();
            }
        } else {
            Rect bounds = drawable.getBounds();
            int left = bounds.left;
            int top = bounds.top;
            int right = bounds.right;
            int bottom = bounds.bottom;
            // Bitmap.createBitmap rejects a width or height of zero or less, such as the intrinsic
            // size -1 reported by drawables that have none.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The original bounds are saved and then restored after drawing, so rendering at the
            // requested size leaves the drawable's layout untouched.
            drawable.setBounds(0, 0, width, height);
            drawable.draw(new Canvas(bitmap));
            drawable.setBounds(left, top, right, bottom);
            return bitmap;
        }
    }
}
