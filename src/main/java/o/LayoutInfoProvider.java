/*
 * Exposes a layout direction, a density object and whether the owner is attached.
 */
package o;

import androidx.compose.ui.unit.LayoutDirection;

public interface LayoutInfoProvider {
    LayoutDirection getLayoutDirection();

    Transformer getDensity();

    boolean isAttached();
}
