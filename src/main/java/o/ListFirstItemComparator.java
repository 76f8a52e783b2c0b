/*
 * Orders lists of Site.Entry by comparing only the first element of each list with the entry's
 * compareTo.
 */
package o;

import java.util.Comparator;

public final class ListFirstItemComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ((Site.Entry) ((java.util.List) first).get(0)).compareTo((Site.Entry) ((java.util.List) second).get(0));
    }
}
