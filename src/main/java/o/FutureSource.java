/*
 * Flowable that emits the single result of a Future to each subscriber and then completes. The
 * subscribing thread blocks in subscribeActual until the future finishes or the optional timeout
 * runs out. Failures, timeouts and null results are reported through onError.
 */
package o;

import io.reactivex.Flowable;
import io.reactivex.exceptions.Exceptions;
import org.reactivestreams.Subscriber;
import io.reactivex.internal.subscriptions.DeferredScalarSubscription;

import java.util.concurrent.TimeUnit;

public final class FutureSource<T> extends Flowable<T> {
    private java.util.concurrent.Future<? extends T> future;
    private long timeout;
    private TimeUnit unit;

    public FutureSource(java.util.concurrent.Future<? extends T> future, long j, TimeUnit timeUnit) {
        this.future = future;
        this.timeout = j;
        this.unit = timeUnit;
    }

    @Override // io.reactivex.Flowable
    public final void subscribeActual(Subscriber<? super T> subscriber) {
        Object obj;
        DeferredScalarSubscription deferredScalarSubscription = new DeferredScalarSubscription(subscriber);
        // onSubscribe runs before the blocking get, so the subscriber can cancel while it waits.
        subscriber.onSubscribe(deferredScalarSubscription);
        try {
            TimeUnit timeUnit = this.unit;
            // A null unit means wait with no limit. Otherwise a TimeoutException from get reaches
            // the catch below.
            if (timeUnit != null) {
                obj = this.future.get(this.timeout, timeUnit);
            } else {
                obj = this.future.get();
            }
        } catch (Throwable th) {
            // Fatal errors are rethrown here instead of being passed to onError.
            Exceptions.throwIfFatal(th);
            // 4 is the cancelled state of the subscription
            if (deferredScalarSubscription.get() != 4) {
                subscriber.onError(th);
            }
            return;
        }
        // Reactive streams cannot carry null, so a null result becomes an error signal.
        if (obj == null) {
            subscriber.onError(new NullPointerException("The future returned null"));
            return;
        }
        // Emits the value and completes once the subscriber has requested at least one item.
        deferredScalarSubscription.complete(obj);
    }
}
