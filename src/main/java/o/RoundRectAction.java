/*
 * installHelpers replaces the static RoundRectRenderer.roundRectHelper with one that draws through
 * Canvas.drawRoundRect, using the same radius for x and y so corners are circular.
 */
package o;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class RoundRectAction extends RoundRectSupport {
    @Override
    public void installHelpers() {
        RoundRectRenderer.roundRectHelper = new RoundRectRenderer.RoundRectHelper() {
            @Override
            public void drawRoundRect(final Canvas canvas, final RectF bounds, final float cornerRadius,
                               final Paint paint) {
                canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
            }
        };

    }
}
