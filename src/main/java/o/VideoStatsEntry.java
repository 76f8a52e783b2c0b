/*
 * Labelled node that double-dispatches to the visitor's overload for itself.
 */
package o;

public class VideoStatsEntry extends VisitableNode {
    public String label;

    @Override
    public final void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
