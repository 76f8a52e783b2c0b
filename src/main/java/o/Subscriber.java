/*
 * Callback contract that receives a Disposable on subscribe, plus error and completion signals.
 */
package o;


import io.reactivex.disposables.Disposable;
public interface Subscriber {
    void onSubscribe(final Disposable subscription);

    void onError(final Throwable throwable);

    void onComplete();
}
