/*
 * Comparator that orders Integers ascending; compare(3, 7) returns a negative value.
 */
package o;

import java.util.Comparator;

public final class IntegerComparator implements Comparator<Integer> {
   @Override
   public final int compare(Integer first, Integer second) {
      return Integer.compare(first, second);
   }
}
