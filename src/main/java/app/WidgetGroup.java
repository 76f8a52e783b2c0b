/*
 * Constraint widget that holds child widgets as a group. Adding a child moves it out of any
 * previous group, and reset, layout and solver resets run down the children. layoutChildren only
 * recurses into nested groups here, so subclasses supply the real layout.
 */
package app;

import androidx.constraintlayout.core.Cache;
import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.ArrayList;

public class WidgetGroup extends ConstraintWidget
{
    /**
     * The group owns this list; a widget is in at most one group's list at a time, since add moves
     * it.
     */
    public ArrayList<ConstraintWidget> children;
    
    public WidgetGroup() {
        this.children = new ArrayList<ConstraintWidget>();
    }
    
    public WidgetGroup(final int width, final int height) {
        super(width, height);
        this.children = new ArrayList<ConstraintWidget>();
    }
    
    @Override
    public void reset() {
        // Children are dropped before the group's own state is reset.
        this.children.clear();
        super.reset();
    }
    
    public final void add(final ConstraintWidget constraintWidget) {
        // The widget is appended before it is removed from its old parent. If it already belonged
        // to this group, remove deletes the first, older entry, so it ends up listed once, at the
        // end.
        this.children.add(constraintWidget);
        // A widget has only one parent, so detach it from the previous one first.
        if (constraintWidget.mParent != null) {
            ((WidgetGroup)constraintWidget.mParent).children.remove(constraintWidget);
            // A moved widget is reset, so it keeps no state from its old group; its old parent
            // must be a WidgetGroup or the cast throws.
            constraintWidget.reset();
        }
        constraintWidget.mParent = this;
    }
    
    public void layoutChildren() {
        if (this.children == null) {
            return;
        }
        // The size is read once, so the loop assumes children are not added or removed during
        // layout.
        for (int size = this.children.size(), i = 0; i < size; ++i) {
            final ConstraintWidget constraintWidget = this.children.get(i);
            if (constraintWidget instanceof WidgetGroup) {
                ((WidgetGroup)constraintWidget).layoutChildren();
            }
        }
    }
    
    @Override
    public final void resetSolverVariables(final Cache cache) {
        // The group's own variables are reset first, then each child's, so one call clears the
        // whole subtree.
        super.resetSolverVariables(cache);
        for (int size = this.children.size(), i = 0; i < size; ++i) {
            this.children.get(i).resetSolverVariables(cache);
        }
    }
}
