/*
 * A navigation event carrying a page index. Equality, hash code and text form all depend only on
 * that index.
 */
package o;

public final class PageChanged extends NavigationEvent {
    final int index;

    public PageChanged(int index) {
        super(null);
        this.index = index;
    }

    @Override
    public final String toString() {
        return "PageChanged(index=" + this.index + ')';
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.index);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The class is final, so only another PageChanged with the same index counts as equal. For
        // example, PageChanged(3) equals PageChanged(3).
        if (!(obj instanceof PageChanged)) {
            return false;
        }
        return this.index == ((PageChanged) obj).index;
    }
}
