/*
 * A Node holding one string literal. It passes itself to a NodeVisitor and describes itself as
 * "literal=" followed by the value.
 */
package o;

public class LiteralValue extends Node {
    public String literal;

    public LiteralValue() {
    }

    public LiteralValue(String str) {
        this.literal = str;
    }

    @Override // o.Node
    public final void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }

    @Override // o.Node
    protected final String describe() {
        // A null literal prints as literal=null through string concatenation.
        return "literal=" + this.literal;
    }
}
