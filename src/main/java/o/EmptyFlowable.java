package o;

import io.reactivex.Flowable;
import io.reactivex.internal.subscriptions.EmptySubscription;

import org.reactivestreams.Subscriber;

public final class EmptyFlowable extends Flowable<Object> {
    /**
     * Shared single instance; the private constructor keeps it the only one.
     */
    public static final Flowable<Object> INSTANCE = new EmptyFlowable();

    private EmptyFlowable() {
    }

    // Only hands over the subscription; no item, completion or error follows.
    @Override
    public final void subscribeActual(Subscriber<? super Object> subscriber) {
        subscriber.onSubscribe(EmptySubscription.INSTANCE);
    }
}
