/*
 * Interface for a map holding a collection of values per key, with entry checks, per-key and
 * whole-map views, insertion, removal, size and clearing; it declares no behavior of its own.
 */
package o;

import com.google.errorprone.annotations.DoNotMock;

import java.util.Collection;
import java.util.Map;

import javax.annotation.CheckForNull;

/**
 * Error Prone's DoNotMock check reports tests that mock this type.
 */
@DoNotMock("Use ImmutableMultimap, HashMultimap, or another implementation")
public interface MultiMap<K, V> {
  boolean containsEntry(@CheckForNull Object key, @CheckForNull Object value);
  Map<K, Collection<V>> asMap();
  Collection<V> get(K key);

  void clear();

  Collection<Map.Entry<K, V>> entries();
  boolean put(K key, V value);
  int size();
  Collection<V> values();
  boolean remove(@CheckForNull Object key, @CheckForNull Object value);
}
