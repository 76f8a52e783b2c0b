package o;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

public abstract class ForwardingSubscriber<T, R> implements FlowSubscriber<T>, FusedQueueSubscription<R> {
    public boolean done;
    public final DownstreamSubscriber<? super R> downstream;
    public FusedQueueSubscription<T> queueSubscription;
    public int sourceMode;
    public UpstreamSubscription upstream;

    @Override
    public void clear() {
        this.queueSubscription.clear();
    }

    public ForwardingSubscriber(DownstreamSubscriber<? super R> downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void onSubscribe(UpstreamSubscription subscription) {
        if (SubscriptionHelper.validate(this.upstream, subscription)) {
            this.upstream = subscription;
            if (subscription instanceof FusedQueueSubscription) {
                this.queueSubscription = (FusedQueueSubscription) subscription;
            }
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public void onError(Throwable th) {
        if (this.done) {
            ErrorHooks.onError(th);
            return;
        }
        this.done = true;
        this.downstream.onError(th);
    }

    protected final void fail(Throwable th) {
        FatalErrors.throwIfFatal(th);
        this.upstream.cancel();
        onError(th);
    }

    @Override
    public void onComplete() {
        if (this.done) {
            return;
        }
        this.done = true;
        this.downstream.onComplete();
    }

    protected final int requestFusion(int mode) {
        FusedQueueSubscription<T> queue = this.queueSubscription;
        if (queue == null || (mode & 4) != 0) {
            return 0;
        }
        int fusionMode = queue.negotiateFusion(mode);
        if (fusionMode != 0) {
            this.sourceMode = fusionMode;
        }
        return fusionMode;
    }

    @Override
    public final boolean offer(R value) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final void request(long count) {
        this.upstream.request(count);
    }

    @Override
    public final void cancel() {
        this.upstream.cancel();
    }

    @Override
    public final boolean isEmpty() {
        return this.queueSubscription.isEmpty();
    }
}
