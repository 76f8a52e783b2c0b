/*
 * Declares callbacks for subscribing, receiving items, errors and completion.
 */
package o;


import io.reactivex.disposables.Disposable;
public interface Observer<T> {
    void onComplete();

    void onError(Throwable th);

    void onNext(T t);

    void onSubscribe(Disposable disposable);
}
