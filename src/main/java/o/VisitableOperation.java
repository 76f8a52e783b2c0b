/*
 * Double dispatch: accept hands this operation to the visitor's visit overload.
 */
package o;

public class VisitableOperation extends Operation
{
    @Override
    public final void accept(final Visitor visitor) {
        visitor.visit(this);
    }
}
