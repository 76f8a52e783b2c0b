/*
 * Keeps the TextContent list and factory given to its constructor as public final fields for
 * callers to read. It reacts to each callback item only by casting that item.
 */
package o;

import java.util.List;

public final class TextContentItemsListener implements ensureAtEnd.native_onBookmarkMouseUpEvent {
    public final List<TextContent> items;
    public final TextContent.BuiltInFictitiousFunctionClassFactory contentFactory;

    @Override
    public final void effectTypeIsVoIP(Object item) {
        // Any item that is not a TextContent makes this cast throw ClassCastException.
        TextContent content = (TextContent) item;
    }

    public TextContentItemsListener(final TextContent.BuiltInFictitiousFunctionClassFactory contentFactory, final List<TextContent> items) {
        this.contentFactory = contentFactory;
        this.items = items;
    }
}
