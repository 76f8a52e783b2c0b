/*
 * Reference that creates its GuideWidget on first use, can restore the guide's settings, and
 * stores an arbitrary value alongside.
 */
package o;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

public final class GuideReference implements ReferenceFacade, WidgetReference {
    private Object value;
    private int index;
    private GuideWidget widget;

    @Override
    public final void setValue(Object value) {
        this.value = value;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final void reset() {
        // Reads the field directly, so getWidget, or setWidget with a GuideWidget, must have run
        // first; the guide then gets the stored index, percent -1, begin offset 0 and end offset
        // -1.
        GuideWidget guide = this.widget;
        guide.applyIndex(this.index);
        guide.guidePercent = -1.0f;
        guide.beginOffset = 0;
        guide.endOffset = -1;
    }

    @Override
    public final ConstraintWidget getWidget() {
        if (this.widget == null) {
            this.widget = new GuideWidget();
        }
        return this.widget;
    }

    @Override
    public final void setWidget(ConstraintWidget constraintWidget) {
        if (constraintWidget instanceof GuideWidget) {
            this.widget = (GuideWidget) constraintWidget;
        } else {
            // Any other widget type clears the reference, so the next getWidget creates a fresh
            // GuideWidget.
            this.widget = null;
        }
    }

    @Override
    public final ReferenceFacade getTransform() {
        return null;
    }
}
