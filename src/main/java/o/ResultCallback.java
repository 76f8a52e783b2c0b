/*
 * Callback receiving either a value on success or the Throwable of a failure.
 */
package o;

public interface ResultCallback<V> {
    void onFailure(Throwable t);

    void onSuccess(V v);
}
