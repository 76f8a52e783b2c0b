package app;

import android.graphics.Rect;

public abstract class BoundsProvider {
    /**
     * Each subclass decides the rectangle for a given element.
     */
    public abstract Rect getBounds(BoundsElement element);
}
