/*
 * Supplies packed constraints, layout parameters and layout direction to layout code.
 */
package o;

import androidx.compose.ui.unit.LayoutDirection;

public interface LayoutScope {
    long constraints();

    LayoutParameters layoutParams();

    LayoutDirection layoutDirection();
}
