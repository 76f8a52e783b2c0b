/*
 * Contract for objects that expose a constraint widget and can invalidate it.
 */
package o;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

public interface WidgetProvider {
    public ConstraintWidget getWidget();
    public void invalidateWidget();
}
