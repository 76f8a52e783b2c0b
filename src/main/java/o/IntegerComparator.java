package o;

import java.util.Comparator;

public final class IntegerComparator implements Comparator<Integer> {
   @Override
   public final int compare(Integer first, Integer second) {
      // The result comes only from IntegerOrdering.access$5500(); neither argument is read here.
      return IntegerOrdering.access$5500();
   }
}
