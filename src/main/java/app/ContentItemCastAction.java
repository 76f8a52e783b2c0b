/*
 * Action that carries a ContentItem factory, source and reader in public final fields; invoking it
 * with an object that is not a ContentItem throws ClassCastException.
 */
package app;

public final class ContentItemCastAction implements Actions.Action {
    public final ContentItem.Factory factory;
    public final ContentSource source;
    public final ContentReader reader;

    public ContentItemCastAction(
            ContentItem.Factory factory, ContentSource source,
            ContentReader reader) {
        this.factory = factory;
        this.source = source;
        this.reader = reader;
    }

    @Override
    public final void invoke(Object obj) {
        // Only checks that the value is a ContentItem.
        ContentItem it = (ContentItem) obj;
    }
}
