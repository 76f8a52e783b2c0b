/*
 * Works out the length that a group of widget runs needs along one axis by walking dependency
 * nodes outward from the group's first run. computePosition picks a case by whether that run's
 * start and end nodes depend on the container's start and end nodes. It then uses findMaxPosition
 * to measure how far dependents reach forward from the start node, and findMinPosition to measure
 * how far they reach backward from the end node.
 */
package o;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.analyzer.DependencyNode;
import androidx.constraintlayout.core.widgets.analyzer.WidgetRun;

import java.util.ArrayList;

public final class RunGroup {
    /**
     * Shared by all groups and incremented in the constructor, after the field initializer has
     * copied it into id, so the first group gets id 0.
     */
    public static int groupCounter;

    private int count = 0;
    private WidgetRun firstRun = null;
    public boolean done = false;
    private int id = groupCounter;
    WidgetRun lastRun = null;
    ArrayList<WidgetRun> runs = new ArrayList<>();
    private int orientation;

    public RunGroup(WidgetRun widgetRun, int orientation) {
        groupCounter++;
        this.firstRun = widgetRun;
        this.lastRun = widgetRun;
        this.orientation = orientation;
    }

    // Walks the dependents of a node and returns the furthest position they reach.
    private long findMaxPosition(DependencyNode dependencyNode, long startPosition) {
        WidgetRun widgetRun = dependencyNode.toViewConnectivity;
        // Helper runs end the walk and contribute only the position reached so far.
        if (widgetRun instanceof HelperRun) {
            return startPosition;
        }
        int size = dependencyNode.effectTypeIsVoIP.size();
        long max = startPosition;
        for (int i = 0; i < size; i++) {
            Dependency dependency = dependencyNode.effectTypeIsVoIP.get(i);
            if (dependency instanceof DependencyNode) {
                DependencyNode nextNode = (DependencyNode) dependency;
                // Nodes of the same run are skipped here, because crossing the run's own span is
                // handled separately below.
                if (nextNode.toViewConnectivity != widgetRun) {
                    max = Math.max(max, findMaxPosition(nextNode, nextNode.BuiltInFictitiousFunctionClassFactory + startPosition));
                }
            }
        }
        // On reaching a run's start node, the walk jumps its dimension to the end node. The result
        // is also at least the end minus the end node's offset, e.g. start 10, dimension 50,
        // offset -8 gives 68.
        if (dependencyNode == widgetRun.accessconstructMessage) {
            long dimension = widgetRun.findIgnoreUnknownProperties();
            return Math.max(Math.max(max, findMaxPosition(widgetRun.effectTypeIsVoIP, dimension + startPosition)), (startPosition + dimension) - ((long) widgetRun.effectTypeIsVoIP.BuiltInFictitiousFunctionClassFactory));
        }
        return max;
    }

    // Walks the dependents of a node and returns the lowest position they reach.
    private long findMinPosition(DependencyNode dependencyNode, long startPosition) {
        WidgetRun widgetRun = dependencyNode.toViewConnectivity;
        if (widgetRun instanceof HelperRun) {
            return startPosition;
        }
        int size = dependencyNode.effectTypeIsVoIP.size();
        long min = startPosition;
        for (int i = 0; i < size; i++) {
            Dependency dependency = dependencyNode.effectTypeIsVoIP.get(i);
            if (dependency instanceof DependencyNode) {
                DependencyNode nextNode = (DependencyNode) dependency;
                if (nextNode.toViewConnectivity != widgetRun) {
                    min = Math.min(min, findMinPosition(nextNode, nextNode.BuiltInFictitiousFunctionClassFactory + startPosition));
                }
            }
        }
        // The mirror case: from a run's end node, step back by its dimension to the start node and
        // subtract the start node's offset.
        if (dependencyNode == widgetRun.effectTypeIsVoIP) {
            long dimension = widgetRun.findIgnoreUnknownProperties();
            return Math.min(Math.min(min, findMinPosition(widgetRun.accessconstructMessage, startPosition - dimension)), (startPosition - dimension) - ((long) widgetRun.accessconstructMessage.BuiltInFictitiousFunctionClassFactory));
        }
        return min;
    }

    public final long computePosition(WidgetContainer container, int orientation) {
        boolean containsStart;
        boolean containsEnd = false;
        // A group answers only for its own axis; a run on the other orientation yields 0.
        if (this.firstRun instanceof OrientedRun) {
            if (((OrientedRun) this.firstRun).orientation != orientation) {
                return 0;
            }
        } else if (orientation == 0) {
            if (!(this.firstRun instanceof HorizontalRun)) {
                return 0;
            }
        } else if (!(this.firstRun instanceof VerticalRun)) {
            return 0;
        }
        DependencyNode containerStart = (orientation == 0 ? container.horizontalRun : container.verticalRun).accessconstructMessage;
        DependencyNode containerEnd = (orientation == 0 ? container.horizontalRun : container.verticalRun).effectTypeIsVoIP;
        if (this.firstRun.accessconstructMessage.OverwritingInputMerger.contains(containerStart)) {
            containsStart = true;
        } else {
            containsStart = false;
        }
        if (this.firstRun.effectTypeIsVoIP.OverwritingInputMerger.contains(containerEnd)) {
            containsEnd = true;
        }
        long dimension = this.firstRun.findIgnoreUnknownProperties();
        // Connected to the container on both sides: measure free space before and after the run,
        // then spread it by bias.
        if (containsStart && containsEnd) {
            long maxPosition = findMaxPosition(this.firstRun.accessconstructMessage, 0);
            long minPosition = findMinPosition(this.firstRun.effectTypeIsVoIP, 0);
            long endSpace = maxPosition - dimension;
            if (endSpace >= ((long) (-this.firstRun.effectTypeIsVoIP.BuiltInFictitiousFunctionClassFactory))) {
                endSpace += (long) this.firstRun.effectTypeIsVoIP.BuiltInFictitiousFunctionClassFactory;
            }
            long negatedMin = -minPosition;
            long startSpace = (negatedMin - dimension) - ((long) this.firstRun.accessconstructMessage.BuiltInFictitiousFunctionClassFactory);
            if (startSpace >= ((long) this.firstRun.accessconstructMessage.BuiltInFictitiousFunctionClassFactory)) {
                startSpace -= (long) this.firstRun.accessconstructMessage.BuiltInFictitiousFunctionClassFactory;
            }
            ConstraintWidget constraintWidget = this.firstRun.updateHead;
            // Bias comes from the widget for the matching axis, and is -1 for any other
            // orientation value.
            float bias = orientation == 0 ? constraintWidget.getShowSelectionIndicator : orientation == 1 ? constraintWidget.Q : -1.0f;
            // Split the available space on both sides according to the widget's bias.
            long total = 0;
            // If bias is 0 or below, total stays 0, so both parts are 0 and the result reduces to
            // dimension plus the start offset minus the end offset.
            if (bias > 0.0f) {
                total = (long) ((startSpace / bias) + (endSpace / (1.0f - bias)));
            }
            // The +0.5f rounds to nearest. For example, startSpace 20, endSpace 30 and bias 0.5
            // give total 40+60=100, so startPart and endPart are both 50.
            long startPart = (long) ((total * bias) + 0.5f);
            long endPart = (long) ((total * (1.0f - bias)) + 0.5f);
            return (((startPart + dimension) + endPart) + ((long) this.firstRun.accessconstructMessage.BuiltInFictitiousFunctionClassFactory)) - ((long) this.firstRun.effectTypeIsVoIP.BuiltInFictitiousFunctionClassFactory);
        } else if (containsStart) {
            // Only the start is tied to the container: use the farthest forward reach from the
            // start offset, but never less than that offset plus the run's dimension.
            return Math.max(findMaxPosition(this.firstRun.accessconstructMessage, (long) this.firstRun.accessconstructMessage.BuiltInFictitiousFunctionClassFactory), ((long) this.firstRun.accessconstructMessage.BuiltInFictitiousFunctionClassFactory) + dimension);
        } else {
            if (containsEnd) {
                // Only the end is tied: negate the deepest backward reach, but never less than the
                // dimension minus the end offset.
                return Math.max(-findMinPosition(this.firstRun.effectTypeIsVoIP, (long) this.firstRun.effectTypeIsVoIP.BuiltInFictitiousFunctionClassFactory), ((long) (-this.firstRun.effectTypeIsVoIP.BuiltInFictitiousFunctionClassFactory)) + dimension);
            }
            // Not tied on either side: the run's own dimension adjusted by its two node offsets.
            return (((long) this.firstRun.accessconstructMessage.BuiltInFictitiousFunctionClassFactory) + this.firstRun.findIgnoreUnknownProperties()) - ((long) this.firstRun.effectTypeIsVoIP.BuiltInFictitiousFunctionClassFactory);
        }
    }
}
