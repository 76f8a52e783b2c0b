/*
 * When run, makes a chained call that starts from uf.c() with the key add_bookmark and this
 * bookmark, and then passes the same bookmark to the listener.
 */
package o;

import com.pspdfkit.internal.uf;

/**
 * A Runnable for adding bookmarks.
 */
public final class AddBookmarkRunnable implements Task {

    private OnBookmarkAddedListener listener;
    private BookmarkEntry bookmark;

    public AddBookmarkRunnable(OnBookmarkAddedListener listener, BookmarkEntry bookmark) {
        this.listener = listener;
        this.bookmark = bookmark;
    }

    @Override
    public final void run() {
        uf.c().a("add_bookmark").a(this.bookmark).a();
        listener.onBookmarkAdded(this.bookmark);
    }
}
