/*
 * A visitable node holding text that passes itself to the visitor's visit method.
 */
package o;

public class TextNode extends Visitable
{
    public String text;
    
    @Override
    public final void accept(final Visitor visitor) {
        visitor.visit(this);
    }
}
