/*
 * Applies the stored factory to each ContentItem passed to invoke; another type throws
 * ClassCastException and null throws NullPointerException.
 */
package app;

public final class ContentItemFactoryAction implements Actions.Action {
    public final ContentItem.Factory factory;

    public ContentItemFactoryAction(
            ContentItem.Factory factory) {
        this.factory = factory;
    }

    @Override
    public final void invoke(Object obj) {
        ContentItem.Factory factory1 = factory;
        ((ContentItem) obj).applyFactory(factory1);
    }
}
