/*
 * Defines a store of bookmark items that can be added, inserted at an index, renamed, checked for
 * membership and cleared, with listeners for bookmark events.
 */
package o;

import java.util.List;

public interface BookmarkProvider {
    void addSelector(BookmarkItem bookmark);

    void setListener(BookmarkEvents.Listener listener);

    void setName(BookmarkItem bookmark, String name);

    boolean containsSelector(BookmarkItem bookmark);

    void clear();

    void insertSelector(BookmarkItem bookmark, int index);

    void removeListener(BookmarkEvents.Listener listener);

    boolean hasSelectors();

    List<BookmarkItem> getSelectors();
}
