/*
 * An empty source: every subscriber is completed at once through an empty subscription, with no
 * items, and call yields null.
 */
package o;

import io.reactivex.internal.subscriptions.EmptySubscription;

public final class FlowableEmpty extends PlaybackParams<Object> implements ValueCallable<Object> {

    /**
     * One shared instance, made in the static block, serves every subscriber.
     */
    public static final PlaybackParams<Object> INSTANCE;

    private FlowableEmpty() {
        super();
    }

    @Override
    public final void subscribeActual(final StreamSubscriber<? super Object> subscriber) {
        EmptySubscription.complete(subscriber);
    }

    @Override
    public final Object call() {
        return null;
    }

    static {
        INSTANCE = new FlowableEmpty();
    }
}
