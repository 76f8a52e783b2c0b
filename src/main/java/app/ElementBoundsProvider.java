package app;

import android.graphics.Rect;

/**
 * Strategy that maps a BoundsElement to its Rect, supplied by subclasses.
 */
public abstract class ElementBoundsProvider {
    public abstract Rect getBounds(BoundsElement element);
}
