/*
 * Drops an item from a Flowable when the comparer says its key equals the key of the item just
 * before it; keys come from the key selector. subscribeActual wraps the downstream in one of two
 * subscribers, chosen by whether the downstream is conditional. Each subscriber keeps the previous
 * key in lastKey, with hasValue marking that one exists. In push mode, onNext delegates to
 * tryOnNext and requests one replacement for each dropped item. When queue fusion is negotiated,
 * filtering moves into poll, which loops until it finds a distinct item or the queue is empty.
 */
package o;

import io.reactivex.Flowable;
import io.reactivex.functions.BiPredicate;
import io.reactivex.internal.fuseable.ConditionalSubscriber;
import io.reactivex.internal.subscribers.BasicFuseableConditionalSubscriber;
import io.reactivex.internal.subscribers.BasicFuseableSubscriber;
import org.reactivestreams.Subscriber;

// Passes an item on only when its key differs from the key of the item before it.
public final class AnnotationFlags<T, K> extends TransformingSource<T, T> {

    private ThrowingFunction<? super T, K> keySelector;
    /**
     * Called as test(previous key, current key); true means the keys count as equal, so the
     * current item is dropped.
     */
    private BiPredicate<? super K, ? super K> comparer;

    public AnnotationFlags(Flowable<T> source, ThrowingFunction<? super T, K> keySelector, BiPredicate<? super K, ? super K> comparer) {
        super(source);
        this.keySelector = keySelector;
        this.comparer = comparer;
    }

    @Override
    public final void subscribeActual(Subscriber<? super T> child) {
        // A conditional downstream keeps its tryOnNext answer, so a dropped item can be refilled by
        // the downstream's own request logic.
        if (child instanceof ConditionalSubscriber) {
            ConditionalSubscriber s = (ConditionalSubscriber)child;
            source.subscribe(new MapConditionalSubscriber<T, K>(s, keySelector, comparer));
        } else {
            source.subscribe(new MapSubscriber<T, K>(child, keySelector, comparer));
        }
    }

    /**
     * Drops each item whose key equals the previous item's key. It also accepts tryOnNext, so a
     * conditional upstream learns about drops without an extra request.
     */
    static final class MapSubscriber<T, K> extends BasicFuseableSubscriber<T, T> implements ConditionalSubscriber<T> {

        private ThrowingFunction<? super T, K> mapper;
        private BiPredicate<? super K, ? super K> comparer;

        /**
         * Key of the directly preceding item, whether or not that item was passed on; it is
         * meaningful only once hasValue is true.
         */
        private K lastKey;
        private boolean hasValue;

        MapSubscriber(Subscriber<? super T> actual, ThrowingFunction<? super T, K> mapper, BiPredicate<? super K, ? super K> comparer) {
            super(actual);
            this.mapper = mapper;
            this.comparer = comparer;
        }

        @Override
        public void onNext(T t) {
            // A false result means the item was dropped, so one more item is requested to make up
            // for it. A conditional upstream that calls tryOnNext directly sees the false and
            // skips this request.
            if (!tryOnNext(t)) {
                upstream.request(1L);
            }
        }

        @Override
        public boolean tryOnNext(T t) {
            // After a terminal event, further items are refused.
            if (done) {
                return false;
            }
            // A non-zero sourceMode means fusion is active and filtering happens in poll, so the
            // item goes downstream unfiltered here.
            if (sourceMode != 0) {
                downstream.onNext(t);
                return true;
            }

            K key;
            try {
                key = mapper.apply(t);

                if (hasValue) {
                    boolean equal = comparer.test(lastKey, key);
                    // The key is stored even when the item is dropped, so each item is compared
                    // with its direct predecessor, not with the last item passed on. Keys 1, 1, 2,
                    // 2, 1 pass the first, third and fifth items.
                    lastKey = key;
                    if (equal) {
                        return false;
                    }
                } else {
                    // The first item has nothing to compare with, so it is recorded and always
                    // passed on.
                    hasValue = true;
                    lastKey = key;
                }
            } catch (Throwable ex) {
                // fail cancels the upstream and sends the error downstream. Returning true keeps
                // onNext from requesting another item after the failure.
                fail(ex);
                return true;
            }

            downstream.onNext(t);
            return true;
        }

        @Override
        public int requestFusion(int mode) {
            // Passes the requested mode upstream but declines boundary-crossing fusion, because
            // poll runs the key selector and comparer on whichever thread drains the queue.
            return transitiveBoundaryFusion(mode);
        }

        @Override
        public T poll() throws Exception {
            // Pulls until a distinct item turns up or the queue is empty (null). Exceptions from
            // the key selector or the comparer propagate to whoever called poll.
            for (;;) {
                T v = qs.poll();

                if (v == null) {
                    return null;
                }

                K key = mapper.apply(v);

                if (!hasValue) {
                    hasValue = true;
                    lastKey = key;
                    return v;
                }

                if (!comparer.test(lastKey, key)) {
                    lastKey = key;
                    return v;
                }

                lastKey = key;

                // Each skipped item is replaced by one request, except in mode 1 (RxJava's
                // synchronous fusion), where the queue already holds the whole source and requests
                // are not used.
                if (sourceMode != 1) {
                    upstream.request(1L);
                }
            }
        }

    }

    /**
     * Applies the same key filtering as MapSubscriber, for a downstream that is itself
     * conditional.
     */
    static final class MapConditionalSubscriber<T, K> extends BasicFuseableConditionalSubscriber<T, T> {

        private ThrowingFunction<? super T, K> mapper;
        private BiPredicate<? super K, ? super K> comparer;

        private K lastKey;
        private boolean hasValue;

        MapConditionalSubscriber(ConditionalSubscriber<? super T> actual, ThrowingFunction<? super T, K> mapper, BiPredicate<? super K, ? super K> comparer) {
            super(actual);
            this.mapper = mapper;
            this.comparer = comparer;
        }

        @Override
        public void onNext(T t) {
            if (!tryOnNext(t)) {
                upstream.request(1L);
            }
        }

        @Override
        public boolean tryOnNext(T t) {
            if (done) {
                return false;
            }
            if (sourceMode != 0) {
                // In fused mode, the downstream's own tryOnNext answer is returned, so its drops
                // also reach the upstream.
                return downstream.tryOnNext(t);
            }

            K key;
            try {
                key = mapper.apply(t);

                if (hasValue) {
                    boolean equal = comparer.test(lastKey, key);
                    lastKey = key;
                    if (equal) {
                        return false;
                    }
                } else {
                    hasValue = true;
                    lastKey = key;
                }
            } catch (Throwable ex) {
                fail(ex);
                return true;
            }

            downstream.onNext(t);
            return true;
        }

        @Override
        public int requestFusion(int mode) {
            return transitiveBoundaryFusion(mode);
        }

        @Override
        public T poll() throws Exception {
            for (;;) {
                T v = qs.poll();

                if (v == null) {
                    return null;
                }

                K key = mapper.apply(v);

                if (!hasValue) {
                    hasValue = true;
                    lastKey = key;
                    return v;
                }

                if (!comparer.test(lastKey, key)) {
                    lastKey = key;
                    return v;
                }

                lastKey = key;

                if (sourceMode != 1) {
                    upstream.request(1L);
                }
            }
        }
    }
}
