/*
 * Abstract Observable base that keeps a key of type K, given when it is constructed.
 */
package o;

import io.reactivex.Observable;

public abstract class ResourceEventResourceEventSessionType<K, T> extends Observable<T> {
    private K key;

    public ResourceEventResourceEventSessionType(K key) {
        this.key = key;
    }
}
