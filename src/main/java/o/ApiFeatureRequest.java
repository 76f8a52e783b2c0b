/*
 * Describes a queryable, observable store of bookmarks keyed by BookmarkId; its listeners are told
 * of changes with a list of ids.
 */
package o;

import java.util.List;

public interface ApiFeatureRequest {

    abstract public List<BookmarkId> getBookmarks();
    abstract public boolean isLoaded();
    abstract public boolean contains(BookmarkId id);
    abstract public Bookmark lookup(BookmarkId id);

    abstract public void addListener(Listener listener);
    abstract public void removeListener(Listener listener);

    public interface Listener {
        abstract public void onBookmarksChanged(List<BookmarkId> bookmarks);
        /**
         * The empty default lets a listener implement only onBookmarksChanged.
         */
        default public void onBookmarkAdded(BookmarkId id) {

        }
    }
}
