/*
 * Adapts a Reactive Streams Publisher into an RxJava Observable. Each subscription wraps the
 * Observer in a SourceObserver, which forwards every signal downstream, requests all items at once
 * because an Observer cannot signal demand, and turns dispose into cancelling the upstream
 * Subscription.
 */
package o;

import io.reactivex.FlowableSubscriber;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscription;

public final class PublisherObservable<T> extends Observable<T> {

    private Publisher<? extends T> s;

    public PublisherObservable(Publisher<? extends T> publisher) {
        s = publisher;
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        s.subscribe(new SourceObserver<>(observer));
    }

    static final class SourceObserver<T>
            implements FlowableSubscriber<T>, Disposable {

        private Observer<? super T> downstream;

        private Subscription upstream;

        SourceObserver(Observer<? super T> observer) {
            downstream = observer;
        }

        @Override
        public final void onComplete() {
            downstream.onComplete();
        }

        @Override
        public final void onError(Throwable throwable) {
            downstream.onError(throwable);
        }

        @Override
        public final void onNext(T t) {
            downstream.onNext(t);
        }

        @Override
        public final void onSubscribe(Subscription subscription) {
            // validate returns false when upstream is already set, so a second onSubscribe does
            // not replace the first Subscription.
            if (SubscriptionHelper.validate(upstream, subscription)) {
                upstream = subscription;
                downstream.onSubscribe(this);
                // Unbounded request, since the Observer side has no way to ask for items in
                // batches.
                subscription.request(Long.MAX_VALUE);
            }
        }

        @Override
        public final void dispose() {
            upstream.cancel();
            // This CANCELLED marker is what isDisposed checks for.
            upstream = SubscriptionHelper.CANCELLED;
        }

        @Override
        public final boolean isDisposed() {
            return upstream == SubscriptionHelper.CANCELLED;
        }
    }

}
