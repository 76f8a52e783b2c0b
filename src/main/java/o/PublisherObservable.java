package o;

import io.reactivex.Observable;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

public final class PublisherObservable<T> extends Observable<T> {

    private StreamPublisher<? extends T> s;

    public PublisherObservable(StreamPublisher<? extends T> publisher) {
        s = publisher;
    }

    @Override
    public final void subscribeActual(StreamObserver<? super T> observer) {
        s.subscribe(new SourceObserver<>(observer));
    }

    static final class SourceObserver<T>
            implements StreamSubscriber<T>, StreamDisposable {

        private StreamObserver<? super T> downstream;

        private StreamSubscription upstream;

        SourceObserver(StreamObserver<? super T> observer) {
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
        public final void onSubscribe(StreamSubscription subscription) {
            // Only the first subscription is kept. SubscriptionHelper.validate refuses one that
            // arrives while upstream is already set.
            if (SubscriptionHelper.validate(upstream, subscription)) {
                upstream = subscription;
                downstream.onSubscribe(this);
                // Long.MAX_VALUE means unbounded demand. Observable has no backpressure, so every
                // item is forwarded as soon as it arrives.
                subscription.request(0x7fffffffffffffffL);
            }
        }

        @Override
        public final void dispose() {
            upstream.cancel();
            // The CANCELLED marker is what isDisposed checks.
            upstream = SubscriptionHelper.CANCELLED;
        }

        @Override
        public final boolean isDisposed() {
            return upstream == SubscriptionHelper.CANCELLED;
        }
    }

}
