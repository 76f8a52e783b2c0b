/*
 * Tree element holding one character; accept passes this to the visitor's matching visit overload.
 */
package o;

public class SymbolElement extends Element {

    public char symbol;


    @Override
    public final void accept(final ElementVisitor visitor) {
        visitor.visit(this);
    }
}
