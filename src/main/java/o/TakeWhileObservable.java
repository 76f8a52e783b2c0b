/*
 * Flowable operator that passes items through until the predicate returns true for one of them,
 * then completes after delivering that item. subscribeActual wraps each subscriber in a
 * TakeWhileObserver. That observer acts as both subscriber and subscription, forwarding requests
 * and cancellation straight upstream. Its done flag ensures the stream ends only once.
 */
package o;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Predicate;
import io.reactivex.plugins.RxJavaPlugins;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

public final class TakeWhileObservable<T> extends TransformingSource<T, T> {
    private Predicate<? super T> predicate;

    public TakeWhileObservable(final Flowable<T> source, final Predicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public final void subscribeActual(final Subscriber<? super T> itemSubscriber) {
        source.subscribe(new TakeWhileObserver(itemSubscriber, this.predicate));
    }

    static final class TakeWhileObserver<T> implements FlowableSubscriber<T>, Subscription
    {
        private Subscription upstream;
        private boolean done;
        private Subscriber<? super T> downstream;
        private Predicate<? super T> predicate;

        TakeWhileObserver(final Subscriber<? super T> downstream, final Predicate<? super T> predicate) {
            this.downstream = downstream;
            this.predicate = predicate;
        }

        @Override
        public final void onSubscribe(final Subscription subscription) {
            // validate rejects a second subscription, so upstream is set only once and downstream
            // receives this wrapper instead of the raw upstream.
            if (SubscriptionHelper.validate(this.upstream, subscription)) {
                this.upstream = subscription;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onNext(final T t) {
            if (this.done) {
                return;
            }
            // The item is emitted before it is tested, so the matching item is still delivered;
            // e.g. for 1, 2, 3 with x == 2, the subscriber gets 1 and 2 and then completion.
            this.downstream.onNext(t);
            boolean b;
            try {
                b = this.predicate.test(t);
                if (!b) {
                    return;
                }
            }
            catch (Throwable t2) {
                // Fatal errors are rethrown; any other error cancels upstream and ends the stream
                // with that error.
                Exceptions.throwIfFatal(t2);
                this.upstream.cancel();
                this.onError(t2);
                return;
            }
            // done is set before cancelling, so any signals that arrive from upstream afterwards
            // are dropped.
            this.done = true;
            this.upstream.cancel();
            this.downstream.onComplete();
        }

        @Override
        public final void onError(final Throwable t) {
            if (this.done) {
                // Errors that arrive after termination go to the global handler, since downstream
                // may receive only one terminal signal.
                RxJavaPlugins.onError(t);
                return;
            }
            this.done = true;
            this.downstream.onError(t);
        }

        @Override
        public final void onComplete() {
            if (this.done) {
                return;
            }
            this.done = true;
            this.downstream.onComplete();
        }

        /**
         * Requests pass through unchanged, because this operator never buffers items.
         */
        @Override
        public final void request(final long n) {
            this.upstream.request(n);
        }

        @Override
        public final void cancel() {
            this.upstream.cancel();
        }
    }
}
