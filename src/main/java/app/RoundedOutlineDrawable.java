/*
 * Rounded bitmap drawable that can also give the view system a matching rounded outline, such as
 * for shadows or clipping.
 */
package app;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.graphics.Rect;
import android.view.Gravity;

class RoundedOutlineDrawable extends RoundedDrawable {
    protected RoundedOutlineDrawable(Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
    }

    @Override
    void applyGravity(int gravity, int width, int height, Rect container, Rect outRect) {
        // Positions the content within the container using layout direction 0, with no RTL
        // mirroring.
        Gravity.apply(gravity, width, height, container, outRect, 0);
    }

    @Override
    public void getOutline(Outline outline) {
        // destRect is refreshed first so the outline follows the current bounds instead of a stale
        // rectangle, and the same corner radius is used as for drawing.
        updateDestRect();
        outline.setRoundRect(destRect, getCornerRadius());
    }
}
