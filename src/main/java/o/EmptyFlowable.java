package o;

import io.reactivex.internal.subscriptions.EmptySubscription;

public final class EmptyFlowable extends FlowableBase<Object> {
    /**
     * Shared single instance; the private constructor keeps it the only one.
     */
    public static final FlowableBase<Object> INSTANCE = new EmptyFlowable();

    private EmptyFlowable() {
    }

    // Only hands over the subscription; no item, completion or error follows.
    @Override
    public final void subscribeActual(StreamSubscriber<? super Object> subscriber) {
        subscriber.onSubscribe(EmptySubscription.INSTANCE);
    }
}
