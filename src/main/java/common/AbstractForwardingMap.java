/*
 * Implements every Map operation by passing the call straight to the map returned by delegate(),
 * so a subclass supplies only that map and overrides just the calls it wants to change. Each
 * method calls delegate() afresh, so a subclass may return a different map over time and every
 * call sees the current one. equals and hashCode forward too, so the wrapper behaves like its
 * delegate in comparisons and hashing.
 */
package common;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import com.google.common.collect.ForwardingObject;
import javax.annotation.CheckForNull;

public abstract class AbstractForwardingMap<K, V> extends ForwardingObject implements Map<K, V> {
    /**
     * Returns the same object as delegate(), typed only as Object.
     */
    protected Object delegateObject() {
        return delegate();
    }

    protected abstract Map<K, V> delegate();

    @Override // java.util.Map
    public void clear() {
        delegate().clear();
    }

    @Override // java.util.Map
    public boolean containsKey(@CheckForNull Object obj) {
        return delegate().containsKey(obj);
    }

    @Override // java.util.Map
    public boolean containsValue(@CheckForNull Object obj) {
        return delegate().containsValue(obj);
    }

    @Override // java.util.Map
    public Set<Map.Entry<K, V>> entrySet() {
        return delegate().entrySet();
    }

    @Override
    public boolean equals(@CheckForNull Object obj) {
        // The identity check lets a wrapper equal itself without consulting the delegate.
        // Otherwise the delegate's Map equality decides, so a wrapper over {a=1} equals any map
        // holding {a=1}.
        return obj == this || delegate().equals(obj);
    }

    @CheckForNull
    @Override // java.util.Map
    public V get(@CheckForNull Object obj) {
        return delegate().get(obj);
    }

    @Override
    public int hashCode() {
        return delegate().hashCode();
    }

    @Override // java.util.Map
    public boolean isEmpty() {
        return delegate().isEmpty();
    }

    @Override // java.util.Map
    public Set<K> keySet() {
        return delegate().keySet();
    }

    @Override // java.util.Map
    public void putAll(Map<? extends K, ? extends V> map) {
        delegate().putAll(map);
    }

    @CheckForNull
    @Override // java.util.Map
    public V remove(@CheckForNull Object obj) {
        return delegate().remove(obj);
    }

    @Override // java.util.Map
    public int size() {
        return delegate().size();
    }

    @Override // java.util.Map
    public Collection<V> values() {
        return delegate().values();
    }

    @CheckForNull
    @Override // java.util.Map
    public V put(K k, V v) {
        return delegate().put(k, v);
    }
}
