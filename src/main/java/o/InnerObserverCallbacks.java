/*
 * Callbacks for inner observers; every callback except onComplete receives the InnerQueuedObserver
 * that signalled, so the implementer can tell them apart.
 */
package o;

import io.reactivex.internal.observers.InnerQueuedObserver;

public interface InnerObserverCallbacks<T> {
    void onComplete();

    void onError(InnerQueuedObserver<T> innerQueuedObserver, Throwable th);

    void onNext(InnerQueuedObserver<T> innerQueuedObserver, T t);

    void onSubscribe(InnerQueuedObserver<T> innerQueuedObserver);
}
