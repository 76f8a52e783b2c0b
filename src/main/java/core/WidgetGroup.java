/*
 * Contract for a group that collects ConstraintWidget instances, drops them all, and refreshes
 * itself.
 */
package core;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

public interface WidgetGroup {
    void addWidget(ConstraintWidget constraintWidget);

    void clearWidgets();

    void refresh();
}
