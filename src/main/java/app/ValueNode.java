/*
 * A visitable node that holds a string value; accept passes the node itself to visitor.visit.
 */
package app;

public class ValueNode extends VisitableNode {
    public String value;

    @Override // app.VisitableNode
    public final void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
