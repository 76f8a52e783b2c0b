/*
 * Orders int arrays by their first element, ascending, via subtraction; the held
 * LayoutChangeDetector plays no part in comparing.
 */
package o;

import java.util.Comparator;

final class FirstElementComparator implements Comparator<int[]> {
    final LayoutChangeDetector layoutChangeDetector;

    FirstElementComparator(LayoutChangeDetector layoutChangeDetector) {
        this.layoutChangeDetector = layoutChangeDetector;
    }

    @Override
    public final int compare(int[] first, int[] second) {
        return first[0] - second[0];
    }
}
