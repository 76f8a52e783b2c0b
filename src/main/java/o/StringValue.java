/*
 * Visitable node that carries mutable text; accept passes this node to the visitor.
 */
package o;

public class StringValue extends Node {
    public String text;

    public StringValue() {
    }

    @Override
    public final void accept(Visitor visitor) {
        visitor.visit(this);
    }
}
