/*
 * Mirrors a source Flowable, and if the source completes without emitting any item, subscribes to
 * a fallback publisher and relays its items instead. subscribeActual hands downstream the
 * subscriber's SubscriptionArbiter and then subscribes to the source. Requests and cancellation
 * from downstream therefore go through the arbiter, which onSubscribe points first at the source's
 * subscription and later at the fallback's. The isEmpty flag, true until an item arrives, decides
 * at completion whether to switch.
 */
package o;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import io.reactivex.internal.subscriptions.SubscriptionArbiter;

public final class SwitchIfEmptyObservable<T> extends TransformingSource<T, T> {
    private Publisher<? extends T> other;

    public SwitchIfEmptyObservable(Flowable<T> source,
            Publisher<? extends T> other) {
        super(source);
        this.other = other;
    }

    @Override
    public final void subscribeActual(Subscriber<? super T> subscriber) {
        SwitchIfEmptySubscriber<T> switchIfEmptySubscriber =
                new SwitchIfEmptySubscriber<>(subscriber, this.other);
        // Downstream gets its subscription before the source is subscribed, because the source may
        // call onSubscribe and emit synchronously from within subscribe.
        subscriber.onSubscribe(switchIfEmptySubscriber.arbiter);
        source.subscribe(switchIfEmptySubscriber);
    }

    static final class SwitchIfEmptySubscriber<T> implements FlowableSubscriber<T> {
        private Subscriber<? super T> downstream;
        private Publisher<? extends T> other;
        private boolean isEmpty;
        final SubscriptionArbiter arbiter;

        SwitchIfEmptySubscriber(Subscriber<? super T> downstream,
                Publisher<? extends T> other) {
            this.downstream = downstream;
            this.other = other;
            this.isEmpty = true;
            // The same arbiter serves both the source and the fallback, so downstream keeps one
            // subscription across the switch.
            this.arbiter = new SubscriptionArbiter(false);
        }

        @Override
        public final void onSubscribe(Subscription subscription) {
            this.arbiter.setSubscription(subscription);
        }

        @Override
        public final void onNext(T t) {
            if (this.isEmpty) {
                this.isEmpty = false;
            }
            this.downstream.onNext(t);
        }

        @Override
        public final void onError(Throwable throwable) {
            this.downstream.onError(throwable);
        }

        @Override
        public final void onComplete() {
            // Example: the source completes with no items, so isEmpty is still true; it is cleared
            // and this subscriber subscribes to other. When other completes, isEmpty is false and
            // downstream completes, so an empty fallback is not subscribed a second time.
            if (this.isEmpty) {
                this.isEmpty = false;
                this.other.subscribe(this);
                return;
            }
            this.downstream.onComplete();
        }
    }
}
