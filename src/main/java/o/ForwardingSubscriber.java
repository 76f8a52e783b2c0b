/*
 * Base for RxJava Flowable operators that sit between an upstream source and a downstream
 * subscriber, and that also serve as the downstream's subscription and fusable queue. onSubscribe
 * stores the upstream and keeps it as a queue when it supports fusion, then hands this object
 * downstream. request and cancel pass straight upstream, and clear and isEmpty go to the upstream
 * queue. The done flag lets only one terminal signal through, and subclasses call fail when their
 * own code throws.
 */
package o;

import io.reactivex.FlowableSubscriber;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.fuseable.QueueSubscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.plugins.RxJavaPlugins;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public abstract class ForwardingSubscriber<T, R> implements FlowableSubscriber<T>, QueueSubscription<R> {
    public boolean done;
    public final Subscriber<? super R> downstream;
    public QueueSubscription<T> queueSubscription;
    public int sourceMode;
    public Subscription upstream;

    @Override
    public void clear() {
        // This is only valid when the upstream is a queue; otherwise queueSubscription is null.
        this.queueSubscription.clear();
    }

    public ForwardingSubscriber(Subscriber<? super R> downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void onSubscribe(Subscription subscription) {
        // validate refuses a second subscription when one is already set, so the downstream is
        // subscribed at most once.
        if (SubscriptionHelper.validate(this.upstream, subscription)) {
            this.upstream = subscription;
            if (subscription instanceof QueueSubscription) {
                this.queueSubscription = (QueueSubscription) subscription;
            }
            // The downstream receives this wrapper rather than the upstream, so its requests and
            // cancels pass through here.
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public void onError(Throwable th) {
        if (this.done) {
            // An error that arrives after termination goes to the global RxJava handler, because
            // the downstream must not see two terminal signals.
            RxJavaPlugins.onError(th);
            return;
        }
        this.done = true;
        this.downstream.onError(th);
    }

    protected final void fail(Throwable th) {
        // Fatal errors are rethrown. Otherwise the upstream is cancelled before the error is
        // reported, so no further items arrive.
        Exceptions.throwIfFatal(th);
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

    protected final int transitiveBoundaryFusion(int mode) {
        QueueSubscription<T> queue = this.queueSubscription;
        // Fusion is refused when the upstream is not a queue or when the boundary bit (4) is set;
        // for example, a request of 7 returns 0.
        if (queue == null || (mode & 4) != 0) {
            return 0;
        }
        int fusionMode = queue.requestFusion(mode);
        if (fusionMode != 0) {
            // sourceMode records the granted mode so that subclasses know how to pull items.
            this.sourceMode = fusionMode;
        }
        return fusionMode;
    }

    @Override
    public final boolean offer(R value) {
        // This queue is only drained through this wrapper, never filled from outside.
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
