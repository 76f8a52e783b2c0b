package o;

import java.util.Comparator;

public final class DescendingRankComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        RankedItem first = (RankedItem) obj;
        return ((RankedItem) obj2).rank - first.rank;
    }
}
