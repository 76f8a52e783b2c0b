/*
 * RxJava operator that passes an item on only the first time its key, computed by keySelector, can
 * be added to a collection. subscribeActual asks the supplier for a new collection for each
 * subscriber, wraps the downstream in DistinctSubscriber and subscribes it to the source.
 * Filtering happens in onNext when the stream is not fused and in poll when it is. The collection
 * is cleared on completion, on error and in clear(), so the keys it holds are released.
 */
package o;

import io.reactivex.Flowable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.subscribers.BasicFuseableSubscriber;
import io.reactivex.plugins.RxJavaPlugins;
import org.reactivestreams.Subscriber;

import io.reactivex.internal.subscriptions.EmptySubscription;

import java.util.Collection;
import java.util.concurrent.Callable;

public final class DistinctFlowable<T, K> extends TransformingSource<T, T> {

    private Function<? super T, K> keySelector;

    private Callable<? extends Collection<? super K>> collectionSupplier;

    static final class DistinctSubscriber<T, K> extends BasicFuseableSubscriber<T, T> {
        private Collection<? super K> seen;
        private Function<? super T, K> keySelector;

        DistinctSubscriber(Subscriber<? super T> subscriber, Function<? super T, K> keySelector, Collection<? super K> collection) {
            super(subscriber);
            this.keySelector = keySelector;
            this.seen = collection;
        }

        @Override
        public final void onNext(T t) {
            if (done) {
                return;
            }
            // Mode 0 means no fusion. Collection.add returns false for a key already present, so
            // the item is dropped and one more is requested to replace it, and the downstream
            // still receives as many items as it asked for.
            if (sourceMode == 0) {
                boolean add;
                try {
                    K key = ObjectHelper.requireNonNull(this.keySelector.apply(t), "The keySelector returned a null key");
                    add = this.seen.add(key);
                } catch (Throwable th) {
                    // fail cancels upstream and signals the error downstream, so a key selector
                    // that throws or returns null ends the stream.
                    fail(th);
                    return;
                }
                if (add) {
                    downstream.onNext(t);
                    return;
                }
                upstream.request(1L);
                return;
            }
            // In fused mode onNext only tells downstream that items are ready; it then calls poll,
            // where the filtering is done.
            downstream.onNext(null);
        }

        @Override
        public final void onError(Throwable th) {
            if (done) {
                // After a terminal event a second error cannot go downstream, so it goes to the
                // global error handler.
                RxJavaPlugins.onError(th);
                return;
            }
            done = true;
            this.seen.clear();
            downstream.onError(th);
        }

        @Override
        public final void onComplete() {
            if (!done) {
                done = true;
                this.seen.clear();
                downstream.onComplete();
            }
        }

        @Override
        public final int requestFusion(int i) {
            // Fusion is negotiated with the upstream queue, but modes carrying the thread-boundary
            // flag are refused, because keySelector would then run on whatever thread calls poll.
            return transitiveBoundaryFusion(i);
        }

        @Override
        public final T poll() throws Exception {
            while (true) {
                // A null from the queue means it is empty and is returned as is; duplicates loop
                // until a new key or null turns up.
                Object item = qs.poll();
                if (item == null || this.seen.add(ObjectHelper.requireNonNull(this.keySelector.apply((T) item), "The keySelector returned a null key"))) {
                    return (T) item;
                }
                // Mode 2 is async fusion, in which each dropped duplicate is replaced by
                // requesting one more item. In sync mode nothing is requested.
                if (sourceMode == 2) {
                    upstream.request(1L);
                }
            }
        }

        @Override
        public final void clear() {
            // The key collection is reset along with the queue, so a discarded fused stream leaves
            // no keys behind.
            this.seen.clear();
            super.clear();
        }
    }

    public DistinctFlowable(Flowable<T> source, Function<? super T, K> keySelector, Callable<? extends Collection<? super K>> callable) {
        super(source);
        this.keySelector = keySelector;
        this.collectionSupplier = callable;
    }

    @Override
    public final void subscribeActual(Subscriber<? super T> subscriber) {
        Collection<? super K> collection;
        try {
            // A supplier that throws or returns null ends the subscriber with that error, and the
            // source is never subscribed.
            collection = ObjectHelper.requireNonNull(this.collectionSupplier.call(), "The collectionSupplier returned a null collection. Null values are generally not allowed in 2.x operators and sources.");
        } catch (Throwable th) {
            // Fatal errors such as VirtualMachineError are rethrown rather than signalled.
            Exceptions.throwIfFatal(th);
            EmptySubscription.error(th, subscriber);
            return;
        }
        this.source.subscribe(new DistinctSubscriber(subscriber, this.keySelector, collection));
    }
}
