/*
 * Runnable that carries a coordinator layout, a toolbar and two layout positions captured at
 * construction. When run, it forwards all three values unchanged to
 * onContextualToolbarPositionChanged on the layout's ProtoBufTypeBuilder field.
 */
package o;

import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout;

public final class ContextualToolbarPositionUpdater implements Runnable {
    private ToolbarCoordinatorLayout.LayoutParams.Position position;
    private ToolbarCoordinatorLayout.LayoutParams.Position secondPosition;
    private ToolbarCoordinatorLayout toolbarLayout;
    private PositionedToolbar values;

    @Override // java.lang.Runnable
    public final void run() {
        // The field is read when the task executes, not at construction, so whatever object the
        // layout holds at that moment receives the call.
        this.toolbarLayout.ProtoBufTypeBuilder.onContextualToolbarPositionChanged(this.values, this.position, this.secondPosition);
    }

    public ContextualToolbarPositionUpdater(ToolbarCoordinatorLayout toolbarCoordinatorLayout, PositionedToolbar values, ToolbarCoordinatorLayout.LayoutParams.Position position, ToolbarCoordinatorLayout.LayoutParams.Position secondPosition) {
        this.toolbarLayout = toolbarCoordinatorLayout;
        this.values = values;
        this.position = position;
        this.secondPosition = secondPosition;
    }
}
