package o;

public final class TextContentListener implements ContentEvents.Listener {
    public final Alignment.Builder alignment;
    public final TextContent.Factory factory;

    /**
     * A received object that is not TextContent makes this throw ClassCastException.
     */
    @Override
    public final void onContent(Object obj) {
        // The cast only checks that the received object is text content.
        TextContent textContent = (TextContent) obj;
    }

    public TextContentListener(TextContent.Factory factory, Alignment.Builder alignment) {
        this.factory = factory;
        this.alignment = alignment;
    }
}
