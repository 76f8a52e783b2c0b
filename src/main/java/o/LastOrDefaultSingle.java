package o;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.NoSuchElementException;

/**
 * Single that emits the last item of the upstream source, or the default value when the source
 * completes empty.
 */
public final class LastOrDefaultSingle<T> extends SingleSourceBase<T> {
    private UpstreamPublisher<T> source;
    private T defaultValue;

    public LastOrDefaultSingle(UpstreamPublisher<T> source, T defaultValue) {
        this.source = source;
        this.defaultValue = defaultValue;
    }

    @Override // o.SingleSourceBase
    public final void subscribeActual(SingleResultObserver<? super T> observer) {
        this.source.subscribe(new Subscriber<>(observer, this.defaultValue));
    }

    /**
     * Remembers the last emitted value and delivers it on completion, falling back to the default value,
     * or signals {@link NoSuchElementException} when neither is present.
     */
    static final class Subscriber<T> implements UpstreamSubscriber<T>, DisposableResource {
        private UpstreamSubscription upstream;
        private T value;
        private SingleResultObserver<? super T> downstream;
        private T defaultValue;

        Subscriber(SingleResultObserver<? super T> downstream, T defaultValue) {
            this.downstream = downstream;
            this.defaultValue = defaultValue;
        }

        @Override // o.DisposableResource
        public final void dispose() {
            this.upstream.cancel();
            this.upstream = SubscriptionHelper.CANCELLED;
        }

        @Override // o.DisposableResource
        public final boolean isDisposed() {
            return this.upstream == SubscriptionHelper.CANCELLED;
        }

        @Override // o.UpstreamSubscriber
        public final void onSubscribe(UpstreamSubscription subscription) {
            // Only the first subscription is accepted; a second one is rejected by validate and
            // never requested from.
            if (SubscriptionHelper.validate(this.upstream, subscription)) {
                this.upstream = subscription;
                this.downstream.onSubscribe(this);
                // Requests an unbounded amount because every item must be seen to know which one
                // is last.
                subscription.request(Long.MAX_VALUE);
            }
        }

        @Override // o.UpstreamSubscriber
        public final void onNext(T t) {
            // Each item overwrites the previous one, so only the latest survives until completion.
            this.value = t;
        }

        @Override // o.UpstreamSubscriber
        public final void onError(Throwable error) {
            // Marking the upstream as cancelled on termination makes isDisposed report true
            // afterwards.
            this.upstream = SubscriptionHelper.CANCELLED;
            this.value = null;
            this.downstream.onError(error);
        }

        @Override // o.UpstreamSubscriber
        public final void onComplete() {
            // A stored item wins over the default; with neither present, the observer gets
            // NoSuchElementException.
            this.upstream = SubscriptionHelper.CANCELLED;
            T last = this.value;
            if (last != null) {
                // The reference is cleared before delivery so the subscriber no longer holds the
                // emitted item.
                this.value = null;
                this.downstream.onSuccess(last);
                return;
            }
            T fallback = this.defaultValue;
            if (fallback != null) {
                this.downstream.onSuccess(fallback);
            } else {
                this.downstream.onError(new NoSuchElementException());
            }
        }
    }
}
