package o;

import java.util.Collection;

/**
 * A filter that can be applied to a collection of {@link FilterItem}.
 */
public interface CollectionFilter {
  /**
   * Accepts and returns collections of any FilterItem subtype.
   */
  Collection<? extends FilterItem> filter(Collection<? extends FilterItem> items);
  int size();
}
