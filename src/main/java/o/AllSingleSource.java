/*
 * Turns a Flowable into a Single that emits true if every item passes the predicate, and false at
 * the first item that fails. Each subscription wraps the SingleObserver in a ResultSubscriber.
 * That subscriber requests all items, tests them one at a time, and cancels the upstream once the
 * result or an error is known. fuseToFlowable builds a FlowableAll over the same source and
 * predicate instead.
 */
package o;

import io.reactivex.internal.operators.flowable.FlowableAll;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.fuseable.FuseToFlowable;
import io.reactivex.plugins.RxJavaPlugins;
import org.reactivestreams.Subscription;

public final class AllSingleSource<T> extends Single<Boolean> implements FuseToFlowable<Boolean> {

    private Flowable<T> source;

    private Predicate<? super T> predicate;

    /**
     * Acts as the upstream subscriber and as the downstream's Disposable. done blocks any signal
     * after the first result, and an upstream of CANCELLED marks disposal.
     */
    static final class ResultSubscriber<T> implements FlowableSubscriber<T>, Disposable {
        private SingleObserver<? super Boolean> downstream;
        private Predicate<? super T> predicate;
        private boolean done;

        private Subscription upstream;

        ResultSubscriber(SingleObserver<? super Boolean> resultObserver, Predicate<? super T> predicate) {
            this.downstream = resultObserver;
            this.predicate = predicate;
        }

        @Override
        public final void onSubscribe(Subscription subscription) {
            if (SubscriptionHelper.validate(this.upstream, subscription)) {
                this.upstream = subscription;
                this.downstream.onSubscribe(this);
                // Requests without limit because every item has to be tested until one fails.
                subscription.request(Long.MAX_VALUE);
            }
        }

        @Override
        public final void onNext(T t) {
            // Items that arrive after a false result or an error are ignored.
            if (this.done) {
                return;
            }
            boolean passed;
            try {
                passed = this.predicate.test(t);
            } catch (Throwable th) {
                // Fatal errors are rethrown. Other errors cancel the upstream and then go through
                // onError, which sets done.
                Exceptions.throwIfFatal(th);
                this.upstream.cancel();
                this.upstream = SubscriptionHelper.CANCELLED;
                onError(th);
                return;
            }
            // One failing item decides the result. For items 2, 5, 3 and the predicate x > 2, the
            // first item gives false and the upstream is cancelled.
            if (!passed) {
                this.done = true;
                this.upstream.cancel();
                this.upstream = SubscriptionHelper.CANCELLED;
                this.downstream.onSuccess(Boolean.FALSE);
            }
        }

        @Override
        public final void onError(Throwable th) {
            // A second terminal signal cannot reach the downstream, so it goes to the global
            // RxJava error handler.
            if (this.done) {
                RxJavaPlugins.onError(th);
                return;
            }
            this.done = true;
            this.upstream = SubscriptionHelper.CANCELLED;
            this.downstream.onError(th);
        }

        @Override
        public final void onComplete() {
            // Completing with no failing item, including from an empty source, yields true.
            if (!this.done) {
                this.done = true;
                this.upstream = SubscriptionHelper.CANCELLED;
                this.downstream.onSuccess(Boolean.TRUE);
            }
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

    public AllSingleSource(Flowable<T> source, Predicate<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public final Flowable<Boolean> fuseToFlowable() {
        return new FlowableAll<>(this.source, this.predicate);
    }

    @Override
    public final void subscribeActual(SingleObserver<? super Boolean> resultObserver) {
        // Each subscription gets its own ResultSubscriber, so done and upstream are never shared
        // between subscribers.
        this.source.subscribe(new ResultSubscriber(resultObserver, this.predicate));
    }
}
