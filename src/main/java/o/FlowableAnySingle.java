/*
 * Reduces a flowable to a single boolean: true once any item passes the predicate, false if the
 * source completes with none passing. Subscribing wraps the downstream single observer in an inner
 * subscriber that requests every item, tests each one and cancels upstream on the first match. The
 * done flag stops later signals once a result or error has been delivered. fuseToFlowable instead
 * builds the flowable form of the same operator from the same source and predicate.
 */
package o;

import io.reactivex.internal.operators.flowable.FlowableAny;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

public final class FlowableAnySingle<T> extends BaseSingle<Boolean> implements FusesToFlowable<Boolean> {
    private BaseFlowable<T> source;
    private ItemPredicate<? super T> predicate;

    public FlowableAnySingle(BaseFlowable<T> source, ItemPredicate<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public final void subscribeActual(SingleResultObserver<? super Boolean> observer) {
        this.source.subscribe(new AnyObserver(observer, this.predicate));
    }

    @Override
    public final BaseFlowable<Boolean> fuseToFlowable() {
        return new FlowableAny<>(this.source, this.predicate);
    }

    static final class AnyObserver<T> implements StreamSubscriber<T>, DisposableHandle {
        private StreamSubscription upstream;
        private boolean done;
        private SingleResultObserver<? super Boolean> downstream;
        private ItemPredicate<? super T> predicate;

        AnyObserver(SingleResultObserver<? super Boolean> actual, ItemPredicate<? super T> predicate) {
            this.downstream = actual;
            this.predicate = predicate;
        }

        @Override
        public final void onSubscribe(StreamSubscription s) {
            if (SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;
                this.downstream.onSubscribe(this);
                // The request is unbounded because the predicate must see items until one matches
                // or the stream ends.
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public final void onNext(T t) {
            if (!this.done) {
                boolean b;
                try {
                    b = this.predicate.test(t);
                } catch (Throwable ex) {
                    // Fatal throwables are rethrown at once; any other predicate failure cancels
                    // upstream and is reported downstream as an error.
                    FatalErrors.rethrowIfFatal(ex);
                    this.upstream.cancel();
                    this.upstream = SubscriptionHelper.CANCELLED;
                    onError(ex);
                    return;
                }
                if (b) {
                    // done is set before cancelling, so any later onNext, onComplete or onError
                    // cannot deliver a second result.
                    this.done = true;
                    this.upstream.cancel();
                    this.upstream = SubscriptionHelper.CANCELLED;
                    this.downstream.onSuccess(Boolean.TRUE);
                }
            }
        }

        @Override
        public final void onError(Throwable t) {
            if (this.done) {
                // An error arriving after a terminal signal cannot reach the downstream, so it
                // goes to the global error hook instead.
                ErrorHooks.onError(t);
                return;
            }
            this.done = true;
            this.upstream = SubscriptionHelper.CANCELLED;
            this.downstream.onError(t);
        }

        @Override
        public final void onComplete() {
            if (!this.done) {
                this.done = true;
                this.upstream = SubscriptionHelper.CANCELLED;
                // Completion without a match yields false; for example, items 1, 3 and 5 with an
                // even-number predicate end here with FALSE.
                this.downstream.onSuccess(Boolean.FALSE);
            }
        }

        @Override
        public final void dispose() {
            this.upstream.cancel();
            this.upstream = SubscriptionHelper.CANCELLED;
        }

        @Override
        public final boolean isDisposed() {
            // Success, error, completion and dispose all set upstream to the cancelled marker, so
            // this check reports disposal after any of them.
            return this.upstream == SubscriptionHelper.CANCELLED;
        }
    }
}
