/*
 * Supplies a Rect of bounds through a single getter.
 */
package app;

import android.graphics.Rect;

public interface BoundsProvider {
    Rect getBounds();
}
