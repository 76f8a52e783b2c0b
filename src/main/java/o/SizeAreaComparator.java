/*
 * Orders android.util.Size values by pixel area, smallest first, or largest first when built with
 * reverse set.
 */
package o;

import android.util.Size;

import java.util.Comparator;

public final class SizeAreaComparator implements Comparator {
    private boolean reverse;

    @Override
    public final int compare(Object obj, Object obj2) {
        return compareArea((Size) obj, (Size) obj2);
    }

    public SizeAreaComparator() {
        this(false);
    }

    public SizeAreaComparator(boolean reverse) {
        this.reverse = reverse;
    }

    public final int compareArea(Size size, Size size2) {
        // Areas are computed as long so large sizes cannot overflow int, and signum reduces the
        // difference to -1, 0 or 1.
        int signum = Long.signum((long) size.getWidth() * size.getHeight() - (long) size2.getWidth() * size2.getHeight());
        return this.reverse ? -signum : signum;
    }
}
