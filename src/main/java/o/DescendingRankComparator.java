/*
 * Orders CodeEntry items by descending rank: for ranks 5 and 3, compare returns 3 - 5 = -2, so 5
 * sorts first.
 */
package o;

import java.util.Comparator;

public final class DescendingRankComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        CodeEntry first = (CodeEntry) obj;
        return ((CodeEntry) obj2).rank - first.rank;
    }
}
