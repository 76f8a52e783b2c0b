/*
 * Wraps a ConcurrentMap that a subclass supplies through delegateConcurrentMap. Both delegateMap
 * and delegate return that same map. Each atomic ConcurrentMap operation is forwarded straight to
 * the delegate, so its atomicity is the delegate's own.
 */
package o;

import java.util.Map;
import java.util.concurrent.ConcurrentMap;

import javax.annotation.CheckForNull;

public abstract class DelegatingConcurrentMap<K, V>
        extends DelegatingMap<K, V> implements ConcurrentMap<K, V> {
    @Override
    protected Map<K, V> delegateMap() {
        return this.delegateConcurrentMap();
    }

    protected abstract ConcurrentMap<K, V> delegateConcurrentMap();

    @Override
    protected Object delegate() {
        return this.delegateConcurrentMap();
    }

    @CheckForNull
    @Override
    public V putIfAbsent(K k, V v) {
        return this.delegateConcurrentMap().putIfAbsent(k, v);
    }

    @Override
    public boolean remove(@CheckForNull Object k, @CheckForNull Object v) {
        return this.delegateConcurrentMap().remove((Object) k, (Object) v);
    }

    @CheckForNull
    @Override
    public V replace(K k, V v) {
        return this.delegateConcurrentMap().replace(k, v);
    }

    @Override
    public boolean replace(K k, V v1, V v2) {
        return this.delegateConcurrentMap().replace(k, v1, v2);
    }
}
