/*
 * Observer with subscription handle, single success value, completion and error callbacks.
 */
package o;


import io.reactivex.disposables.Disposable;
public interface EventListFragmentsubscribe4<T> {
    void onComplete();

    void onError(Throwable throwable);

    void onSubscribe(Disposable disposable);

    void onSuccess(T t);
}
