/*
 * A lazily resolved message field whose hashCode, equals and toString all delegate to the value
 * returned by getValue(value) from LazyFieldBase. LazyIterator wraps a map's entry iterator and
 * replaces each entry whose value is a LazyField with a LazyEntry. Callers therefore see the
 * resolved message rather than the wrapper, while other entries pass through unchanged. LazyEntry
 * reads through the LazyField on getValue. On setValue it accepts only a MessageLite, installs it
 * as the field's message and clears the cached byte forms.
 */
package o;

import java.util.Iterator;
import java.util.Map;

public final class LazyField extends LazyFieldBase {
  
  MessageLite
       value;
  
  @Override
  public final int hashCode() {
    return getValue(this.value).hashCode();
  }
  
  @Override
  public final boolean equals(Object object) {
    return getValue(this.value).equals(object);
  }
  
  @Override
  public final String toString() {
    return getValue(this.value).toString();
  }
  
  static final class LazyEntry<K> implements Map.Entry<K, Object> {
    
    Map.Entry<K, LazyField> entry;
    
    LazyEntry(Map.Entry entry) {
      this.entry = entry;
    }
    
    @Override
    public final K getKey() {
      return this.entry.getKey();
    }
    
    @Override
    public final Object getValue() {
      LazyField lazyField = this.entry.getValue();
      // A null map value yields null instead of being resolved.
      if (lazyField == null) {
        return null;
      } else {
        return lazyField.getValue(lazyField.value);
      }
    }
    
    @Override
    public final Object setValue(Object paramObject) {
      // Non-message values are rejected before any state is touched, so a failed set leaves the
      // field unchanged.
      if (!(paramObject instanceof MessageLite))
        {
          throw new IllegalArgumentException("LazyField now only used for MessageSet, and the value of MessageSet must be an instance of MessageLite");
        }
      // The cast relies on this entry wrapping a LazyField, which LazyIterator checks before
      // creating a LazyEntry.
      LazyFieldBase lazyField = (LazyFieldBase) this.entry.getValue();
      MessageLite
       messageLite = (MessageLite
        ) paramObject;
      // The old message is captured before overwriting. Clearing both byte caches afterwards stops
      // stale serialized bytes from standing in for the new message.
      MessageLite previous
       =
        ((LazyField) lazyField).message;
      ((LazyField) lazyField).delayedBytes = null;
      ((LazyField) lazyField).memoizedBytes = null;
      ((LazyField) lazyField).message = messageLite;
      return previous;
    }
  }
  
  static final class LazyIterator<K> implements Iterator<Object> {
    
    private Iterator<Map.Entry<K, Object>> iterator;
    
    public LazyIterator(Iterator<Map.Entry<K, Object>> it) {
      this.iterator = it;
    }
    
    @Override
    public final boolean hasNext() {
      return this.iterator.hasNext();
    }
    
    @Override
    public final Object next() {
      Map.Entry entry = this.iterator.next();
      // Only LazyField values are wrapped; every other entry is returned as is.
      if (entry.getValue() instanceof LazyField)
        {
          return new LazyEntry(entry);
        }
      return entry;
    }
    
    @Override
    public final void remove() {
      // Removal goes straight to the underlying iterator, so it affects the backing map.
      this.iterator.remove();
    }
  }
}
