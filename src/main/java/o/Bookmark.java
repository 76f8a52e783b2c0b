/*
 * Holds a bookmark with a fixed uuid and page plus a mutable name, sort key, listener and changed
 * flag. Identity rests on the uuid alone, so equals and hashCode ignore page, name and sort key,
 * while ordering goes by sort key and then by page. The getters for mutable fields, toString and
 * the comparison all lock on the instance.
 */
package o;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.tk;
import com.pspdfkit.internal.uf;

public class Bookmark implements Comparable {
    public final Integer page;
    public final String uuid;
    public String name;
    public Integer sortKey;
    public Listener listener;
    public boolean changed;

    /**
     * Page and sortKey may be null here; compareTo then falls back to page or returns 0.
     */
    Bookmark(String uuid, String name, Integer page, Integer sortKey) {
        this.changed = false;
        ik.a((Object) uuid, "uuid");
        this.uuid = uuid;
        this.name = name;
        this.page = page;
        this.sortKey = sortKey;
    }

    public Bookmark(int page) {
        this.changed = false;
        this.name = null;
        this.page = page;
        // The uuid comes from uf.v() cast to tk, and sortKey stays null, so these bookmarks are
        // ordered by page.
        this.uuid = ((tk) uf.v()).a();
    }

    public final synchronized boolean isChanged() {
        return this.changed;
    }

    @Override
    public int compareTo(Object o) {
        return this.compareToBookmark((Bookmark)o);
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(!(o instanceof Bookmark)) {
            return false;
        } else {
            Bookmark otherBookmark = (Bookmark)o;
            return this.uuid.equals(otherBookmark.uuid);
        }
    }

    public final synchronized Integer getSortKey() {
        return this.sortKey;
    }

    @Override
    public int hashCode() {
        return this.uuid.hashCode();
    }

    public final synchronized String getName() {
        return this.name;
    }

    @Override
    public synchronized String toString() {
        return "Bookmark{uuid=\'" + this.uuid + '\'' + ", page=" + this.page + ", name=\'" + this.name + '\'' + ", sortKey=" + this.sortKey + '}';
    }

    // Orders by sort key when both have one, otherwise by page.
    private int compareToBookmark(Bookmark otherBookmark) {
        // The other sort key is read through its own lock before locking this, so at most one
        // monitor is held at a time, and two bookmarks comparing each other concurrently cannot
        // deadlock.
        Integer otherSortKey = otherBookmark == null ? null : otherBookmark.getSortKey();
        synchronized(this) {
            if(otherBookmark == null) {
                return 0;
            } else if(this.sortKey != null && otherSortKey != null) {
                return this.sortKey.compareTo(otherSortKey);
            } else if(this.page != null && otherBookmark.page != null) {
                return this.page.compareTo(otherBookmark.page);
            } else {
                return 0;
            }
        }
    }

    public interface Listener {
        void onChanged();
    }
}
