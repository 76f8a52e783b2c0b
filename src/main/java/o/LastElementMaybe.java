/*
 * Turns a Reactive Streams Publisher into a Maybe that emits only the final item. Each
 * subscription wraps the observer in a LastSubscriber. That subscriber requests unbounded demand
 * and overwrites a single slot on each onNext. On completion it delivers the slot as a success, or
 * as an empty completion if nothing arrived. Errors drop the stored item and pass straight
 * through, and disposing cancels the upstream subscription.
 */
package o;

import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class LastElementMaybe<T> extends Maybe<T> {
    private Publisher<T> source;

    public LastElementMaybe(Publisher<T> source) {
        this.source = source;
    }

    @Override
    public final void subscribeActual(MaybeObserver<? super T> observer) {
        // Each observer triggers a fresh upstream subscription with its own subscriber state.
        this.source.subscribe(new LastSubscriber<>(observer));
    }

    /** Keeps only the latest item and hands it to the observer on completion. */
    static final class LastSubscriber<T> implements Subscriber<T>, Disposable {
        private T value;
        private MaybeObserver<? super T> downstream;
        private Subscription upstream;

        @Override
        public final void onComplete() {
            // Marking upstream as cancelled first makes isDisposed report true once the sequence
            // has terminated.
            this.upstream = SubscriptionHelper.CANCELLED;
            T t = this.value;
            // The slot is set only by onNext, so null here means no item was seen and the observer
            // gets an empty completion.
            if (t != null) {
                // The slot is cleared before emitting so the subscriber no longer holds the item.
                this.value = null;
                this.downstream.onSuccess(t);
                return;
            }
            this.downstream.onComplete();
        }

        LastSubscriber(MaybeObserver<? super T> observer) {
            this.downstream = observer;
        }

        @Override
        public final void onSubscribe(Subscription subscription) {
            // Only the first subscription is accepted, while upstream is still null.
            if (SubscriptionHelper.validate(this.upstream, subscription)) {
                this.upstream = subscription;
                this.downstream.onSubscribe(this);
                // Demand is unbounded because every item must arrive before the last one is known.
                subscription.request(Long.MAX_VALUE);
            }
        }

        @Override
        public final void onNext(T t) {
            this.value = t;
        }

        @Override
        public final void onError(Throwable th) {
            this.upstream = SubscriptionHelper.CANCELLED;
            this.value = null;
            this.downstream.onError(th);
        }

        @Override
        public final void dispose() {
            this.upstream.cancel();
            this.upstream = SubscriptionHelper.CANCELLED;
        }

        @Override
        public final boolean isDisposed() {
            return this.upstream == SubscriptionHelper.CANCELLED;
        }
    }
}
