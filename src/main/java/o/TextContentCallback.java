package o;

/**
 * Holds an entry; invoke throws ClassCastException unless given a TextContent.
 */
public final class TextContentCallback implements Listeners.Event {
    public final TextContent.Entry entry;

    @Override // o.Listeners.Event
    public final void invoke(Object obj) {
        TextContent textContent = (TextContent) obj;
    }

    public TextContentCallback(TextContent.Entry entry) {
        this.entry = entry;
    }
}
