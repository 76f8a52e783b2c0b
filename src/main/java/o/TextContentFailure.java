/*
 * Holds a TextContent factory and an exception in public final fields, and acts as a Delivery
 * receiver.
 */
package o;

public final class TextContentFailure implements Delivery.Receiver {
    public final TextContent.Factory factory;
    public final Exception exception;

    public TextContentFailure(TextContent.Factory factory, Exception e) {
        this.factory = factory;
        this.exception = e;
    }

    @Override
    public final void receive(Object obj) {
        TextContent textContent = (TextContent) obj;
    }
}
