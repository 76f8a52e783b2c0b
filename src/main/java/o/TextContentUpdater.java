/*
 * Event that applies the stored factory and flag to the object it is invoked on, which must be a
 * TextContent or the cast fails.
 */
package o;

public final class TextContentUpdater implements EventNotifier.Event {
    public final TextContent.Factory factory;
    public final boolean flag;

    public TextContentUpdater(TextContent.Factory factory, boolean flag) {
        this.factory = factory;
        this.flag = flag;
    }

    @Override
    public final void invoke(Object obj) {
        ((TextContent) obj).apply(this.factory, this.flag);
    }
}
