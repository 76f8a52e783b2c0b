/*
 * Single that waits for a publisher to finish and emits its last item. If the publisher emits
 * nothing, it emits the given default instead. With neither an item nor a default, it fails with
 * NoSuchElementException. The inner subscriber holds the latest item and the upstream
 * subscription; the upstream field doubles as the disposed flag.
 */
package o;

import io.reactivex.FlowableSubscriber;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.NoSuchElementException;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscription;

public final class LastOrDefaultSingle<T> extends Single<T> {
    private Publisher<T> source;
    private T defaultValue;

    public LastOrDefaultSingle(Publisher<T> source, T defaultValue) {
        this.source = source;
        this.defaultValue = defaultValue;
    }

    @Override // io.reactivex.Single
    public final void subscribeActual(SingleObserver<? super T> observer) {
        // Each subscriber gets its own inner subscriber, so the remembered value is never shared
        // between subscriptions.
        this.source.subscribe(new Subscriber<>(observer, this.defaultValue));
    }

    /**
     * Remembers the last emitted value and delivers it on completion, falling back to the default value,
     * or signals {@link NoSuchElementException} when neither is present.
     */
    static final class Subscriber<T> implements FlowableSubscriber<T>, Disposable {
        private Subscription upstream;
        private T value;
        private SingleObserver<? super T> downstream;
        private T defaultValue;

        Subscriber(SingleObserver<? super T> downstream, T defaultValue) {
            this.downstream = downstream;
            this.defaultValue = defaultValue;
        }

        @Override // io.reactivex.disposables.Disposable
        public final void dispose() {
            // Cancels the upstream, then marks it with the CANCELLED sentinel that isDisposed
            // checks.
            this.upstream.cancel();
            this.upstream = SubscriptionHelper.CANCELLED;
        }

        @Override // io.reactivex.disposables.Disposable
        public final boolean isDisposed() {
            // Also returns true after completion or an error, because both terminal paths set the
            // same sentinel.
            return this.upstream == SubscriptionHelper.CANCELLED;
        }

        @Override // io.reactivex.FlowableSubscriber
        public final void onSubscribe(Subscription subscription) {
            // validate rejects a second subscription while one is already set.
            if (SubscriptionHelper.validate(this.upstream, subscription)) {
                this.upstream = subscription;
                this.downstream.onSubscribe(this);
                // Requests an unbounded amount, because the last item is only known once the
                // source completes.
                subscription.request(Long.MAX_VALUE);
            }
        }

        @Override // io.reactivex.FlowableSubscriber
        public final void onNext(T t) {
            // Overwrites the previous item. For a source emitting 1, 2, 3, only 3 is kept.
            this.value = t;
        }

        @Override // io.reactivex.FlowableSubscriber
        public final void onError(Throwable error) {
            this.upstream = SubscriptionHelper.CANCELLED;
            // Drops the remembered item so an error never delivers it.
            this.value = null;
            this.downstream.onError(error);
        }

        @Override // io.reactivex.FlowableSubscriber
        public final void onComplete() {
            this.upstream = SubscriptionHelper.CANCELLED;
            T last = this.value;
            // A null value means no item arrived, since reactive streams do not emit null items.
            if (last != null) {
                this.value = null;
                this.downstream.onSuccess(last);
                return;
            }
            // For an empty source with default 0, the observer receives 0.
            T fallback = this.defaultValue;
            if (fallback != null) {
                this.downstream.onSuccess(fallback);
            } else {
                this.downstream.onError(new NoSuchElementException());
            }
        }
    }
}
