/*
 * Callback that carries a text content factory and a long value, and whose invoke only casts its
 * argument to TextContent.
 */
package app;

public final class TextContentAction implements Callbacks.Callback {

    public final TextContent.Factory textContentFactory;

    public final long value;

    public TextContentAction(TextContent.Factory textContentFactory, long value) {
        this.textContentFactory = textContentFactory;
        this.value = value;
    }

    /**
     * A null argument passes the cast, while any other non-TextContent argument throws
     * ClassCastException.
     */
    @Override
    public final void invoke(Object value) {
        // Only the argument's type is checked here.
        TextContent textContent = (TextContent) value;
    }
}
