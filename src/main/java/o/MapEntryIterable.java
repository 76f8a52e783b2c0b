/*
 * Exposes a String map's entries as an Iterable, and each iterator() call walks the map's live
 * entry set.
 */
package o;

import java.util.Iterator;
import java.util.Map;

public final class MapEntryIterable implements Iterable<Map.Entry<String, String>> {
  private Map<String, String> map;

  public MapEntryIterable(Map<String, String> map) {
    this.map = map;
  }

  @Override
  public final Iterator<Map.Entry<String, String>> iterator() {
    return this.map.entrySet().iterator();
  }
}
