package o;

import androidx.compose.ui.unit.LayoutDirection;

/**
 * Adds the layout direction to what DensityProvider supplies.
 */
public interface LayoutDirectionProvider extends DensityProvider {
    LayoutDirection getLayoutDirection();
}
