/*
 * Callback interface told when a toolbar hides, shows, or moves between layout positions.
 */
package o;

import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout;

public interface ToolbarListener
{
    void onHide();
    
    void onPositionChanged(final LayoutRequest layoutRequest, final ToolbarCoordinatorLayout.LayoutParams.Position oldPosition, final ToolbarCoordinatorLayout.LayoutParams.Position newPosition);
    
    void onShow();
}
