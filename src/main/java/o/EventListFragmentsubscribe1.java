/*
 * Callback with separate completion, error and per-item methods.
 */
package o;

public interface EventListFragmentsubscribe1<T> {
    void onComplete();

    void onError(Throwable throwable);

    void onNext(T t);
}
