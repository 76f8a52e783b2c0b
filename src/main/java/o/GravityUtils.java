/*
 * Static pass-throughs to android.view.Gravity: one places a w-by-h box inside container into
 * outRect, the other resolves relative gravity for a layout direction.
 */
package o;

import android.graphics.Rect;
import android.view.Gravity;

public final class GravityUtils {
    public static void applyGravity(int gravity, int w, int h, Rect container, Rect outRect,
                                    int layoutDirection) {
        Gravity.apply(gravity, w, h, container, outRect, layoutDirection);
    }

    public static int toAbsoluteGravity(int gravity, int layoutDirection) {
        return Gravity.getAbsoluteGravity(gravity, layoutDirection);
    }
}
