package o;

import io.reactivex.internal.subscriptions.DeferredScalarSubscription;

import java.util.concurrent.TimeUnit;

public final class FutureSource<T> extends BaseFlowable<T> {
    private java.util.concurrent.Future<? extends T> future;
    private long timeout;
    private TimeUnit unit;

    public FutureSource(java.util.concurrent.Future<? extends T> future, long j, TimeUnit timeUnit) {
        this.future = future;
        this.timeout = j;
        this.unit = timeUnit;
    }

    @Override // o.BaseFlowable
    public final void subscribeActual(FlowSubscriber<? super T> subscriber) {
        Object obj;
        DeferredScalarSubscription deferredScalarSubscription = new DeferredScalarSubscription(subscriber);
        subscriber.onSubscribe(deferredScalarSubscription);
        try {
            TimeUnit timeUnit = this.unit;
            if (timeUnit != null) {
                obj = this.future.get(this.timeout, timeUnit);
            } else {
                obj = this.future.get();
            }
        } catch (Throwable th) {
            ErrorChecks.throwIfFatal(th);
            // 4 is the cancelled state of the subscription
            if (deferredScalarSubscription.get() != 4) {
                subscriber.onError(th);
            }
            return;
        }
        if (obj == null) {
            subscriber.onError(new NullPointerException("The future returned null"));
            return;
        }
        deferredScalarSubscription.complete(obj);
    }
}
