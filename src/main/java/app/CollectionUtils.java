/*
 * Removes predicate matches from a list in place, and returns the last element of an iterable.
 * removeIfMatches shifts kept elements to the front with set and clears the tail in one call. If
 * set is refused, it falls back to removing elements one at a time.
 */
package app;

import com.google.common.base.Predicate;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class CollectionUtils {
    /**
     * Example: for [a, B, c] with B matching, a stays at 0 and c is copied to index 1. The tail
     * from index 2 is cleared, giving [a, c], and the method returns true because j is 3 and i is
     * 2.
     */
    static <T> boolean removeIfMatches(final List<T> list, final Predicate<? super T> filter) {
        int i = 0;
        boolean removed = true;
        int j;
        for (j = 0; j < list.size(); ++j) {
            final T value = list.get(j);
            if (!filter.apply(value)) {
                if (j > i) {
                    try {
                        list.set(i, value);
                    }
                    catch (UnsupportedOperationException e) {
                        // The list cannot be compacted in place; remove the rest one by one
                        removeFallback(list, filter, i, j);
                        return true;
                    }
                    catch (IllegalArgumentException e) {
                        removeFallback(list, filter, i, j);
                        return true;
                    }
                }
                ++i;
            }
        }
        list.subList(i, list.size()).clear();
        // Here j equals the original size, so equal counts mean nothing matched.
        if (j == i) {
            removed = false;
        }
        return removed;
    }
    
    /**
     * Index current holds a kept element not yet moved. Later matches are removed from the back so
     * lower indices stay valid, then the leftover block from keptCount to current-1 is removed.
     */
    private static <T> void removeFallback(final List<T> list, final Predicate<? super T> filter, final int keptCount, int current) {
        for (int k = list.size() - 1; k > current; --k) {
            if (filter.apply(list.get(k))) {
                list.remove(k);
            }
        }
        for (int k = current - 1; k >= keptCount; --k) {
            list.remove(k);
        }
    }
    
    public static <T> T last(final Iterable<T> iterable) {
        if (iterable instanceof List) {
            final List list = (List)iterable;
            if (!list.isEmpty()) {
                return (T)list.get(list.size() - 1);
            }
            throw new NoSuchElementException();
        }
        else {
            // For an empty non-list iterable, the first next() throws NoSuchElementException, the
            // same as the list branch.
            final Iterator<T> iterator = iterable.iterator();
            T next;
            do {
                next = iterator.next();
            } while (iterator.hasNext());
            return next;
        }
    }
}
