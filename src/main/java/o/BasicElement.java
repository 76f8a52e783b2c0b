/*
 * Element whose visitor dispatch picks the visitor's BasicElement overload.
 */
package o;

public class BasicElement extends Element {
    @Override
    public final void accept(ElementVisitor visitor) {
        visitor.visit(this);
    }
}
