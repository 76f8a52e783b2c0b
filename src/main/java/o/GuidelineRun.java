/*
 * Places a guideline widget in the constraint dependency graph, using one start node for its
 * position on one axis and no size. The constructor resets the widget's horizontal and vertical
 * runs, then reads the orientation from the GuidelineWidget. apply links start to the parent's
 * start node plus a begin offset, to its end node with a negated end offset, or, when neither
 * offset is set, to the parent's end node for percent placement; it also makes the widget's own
 * run nodes depend on start. toViewConnectivity scales the target's value by the percent once
 * start is ready, and applyToWidget writes the result to x when the orientation is 1, otherwise to
 * y.
 */
package o;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.analyzer.DependencyNode;
import androidx.constraintlayout.core.widgets.analyzer.WidgetRun;

public final class GuidelineRun extends WidgetRun {
    @Override
    public final void clear() {
        // Only the start node is cleared, because it is the only node this run wires up in apply.
        this.start.clear();
    }

    public GuidelineRun(ConstraintWidget widget) {
        super(widget);
        // The horizontal run is reset by hand (group unlinked, nodes cleared, marked unresolved)
        // and the vertical run is cleared, so earlier state cannot feed this guideline's graph.
        WidgetRun horizontalRun = widget.horizontalRun;
        horizontalRun.runGroup = null;
        horizontalRun.start.clear();
        horizontalRun.end.clear();
        horizontalRun.dimension.clear();
        horizontalRun.resolved = false;
        widget.verticalRun.clear();
        // The cast requires the widget to be a GuidelineWidget; any other widget throws
        // ClassCastException here.
        this.orientation = ((GuidelineWidget) widget).orientation;
    }

    @Override
    public final void toViewConnectivity() {
        // This returns early unless start is ready and still unresolved, so start is resolved at
        // most once until it is cleared.
        if (!this.start.readyToSolve) {
            return;
        }
        if (this.start.resolved) {
            return;
        }
        // The first target's value is multiplied by relativePercent, and 0.5 is added before the
        // int cast so non-negative results round to the nearest value: 999 × 0.5 = 499.5, plus 0.5
        // gives 500.
        DependencyNode dependencyNode = this.start.targets.get(0);
        int i = (int) ((dependencyNode.value * ((GuidelineWidget) this.widget).relativePercent) + 0.5f);
        this.start.resolve(i);
    }

    @Override
    public final void apply() {
        GuidelineWidget guideline = (GuidelineWidget) this.widget;
        int relativeBegin = guideline.relativeBegin;
        int relativeEnd = guideline.relativeEnd;
        float relativePercent = guideline.relativePercent;
        // Anchor to the parent's start (begin offset), end (end offset) or let the percent position it
        if (guideline.orientation == 1) {
            // -1 marks an offset as unset. The begin offset wins when both offsets are set.
            if (relativeBegin != -1) {
                this.start.targets.add(this.widget.mParent.horizontalRun.start);
                this.widget.mParent.horizontalRun.start.dependencies.add(this.start);
                this.start.margin = relativeBegin;
            } else if (relativeEnd != -1) {
                this.start.targets.add(this.widget.mParent.horizontalRun.end);
                this.widget.mParent.horizontalRun.end.dependencies.add(this.start);
                // The end offset is negated because it is measured back from the parent's end:
                // relativeEnd 20 gives margin -20.
                this.start.margin = -relativeEnd;
            } else {
                // In the percent case no margin is set. The node is flagged with
                // delegateToWidgetRun, and the parent's end node becomes the target that
                // toViewConnectivity scales.
                this.start.delegateToWidgetRun = true;
                this.start.targets.add(this.widget.mParent.horizontalRun.end);
                this.widget.mParent.horizontalRun.end.dependencies.add(this.start);
            }
            // The widget's own start and end nodes both follow the guideline's start, linked in
            // both directions through dependencies and targets.
            DependencyNode runStart = this.widget.horizontalRun.start;
            this.start.dependencies.add(runStart);
            runStart.targets.add(this.start);
            DependencyNode runEnd = this.widget.horizontalRun.end;
            this.start.dependencies.add(runEnd);
            runEnd.targets.add(this.start);
            return;
        }
        // Any orientation other than 1 gets the same wiring against the parent's vertical run.
        if (relativeBegin != -1) {
            this.start.targets.add(this.widget.mParent.verticalRun.start);
            this.widget.mParent.verticalRun.start.dependencies.add(this.start);
            this.start.margin = relativeBegin;
        } else if (relativeEnd != -1) {
            this.start.targets.add(this.widget.mParent.verticalRun.end);
            this.widget.mParent.verticalRun.end.dependencies.add(this.start);
            this.start.margin = -relativeEnd;
        } else {
            this.start.delegateToWidgetRun = true;
            this.start.targets.add(this.widget.mParent.verticalRun.end);
            this.widget.mParent.verticalRun.end.dependencies.add(this.start);
        }
        DependencyNode runStart = this.widget.verticalRun.start;
        this.start.dependencies.add(runStart);
        runStart.targets.add(this.start);
        DependencyNode runEnd = this.widget.verticalRun.end;
        this.start.dependencies.add(runEnd);
        runEnd.targets.add(this.start);
    }

    @Override
    public final void applyToWidget() {
        if (((GuidelineWidget) this.widget).orientation == 1) {
            // Only a position is written; the guideline is never given a width or height here.
            this.widget.setX(this.start.value);
            return;
        }
        this.widget.setY(this.start.value);
    }

    @Override
    public final boolean supportsWrapComputation() {
        // A guideline contributes only a position, so this run never reports support for wrap
        // computation.
        return false;
    }
}
