/*
 * Captures an entry, a flag and an int so that a listener event can replay them later: invoke
 * casts its argument to TextContent and calls apply with the three stored values.
 */
package o;

public final class TextContentApplier implements Listeners.Event {
    public final TextContent.Entry entry;
    public final boolean flag;
    public final int value;

    @Override // o.Listeners.Event
    public final void invoke(Object obj) {
        // The argument must be a TextContent; any other object makes the cast throw
        // ClassCastException.
        TextContent.Entry entry = this.entry;
        boolean flag = this.flag;
        int value = this.value;
        ((TextContent) obj).apply(entry, flag, value);
    }

    public TextContentApplier(TextContent.Entry entry, boolean flag, int value) {
        this.entry = entry;
        this.flag = flag;
        this.value = value;
    }
}
