/*
 * Filters a Flowable. Items the predicate rejects are dropped, and one replacement is requested
 * from upstream so downstream demand is still met. subscribeActual picks one of two wrappers,
 * depending on whether the downstream can report acceptance through tryOnNext. Both wrappers pass
 * queue fusion through to upstream; when fused, filtering happens in poll instead of onNext.
 */
package o;

import io.reactivex.Flowable;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.fuseable.ConditionalSubscriber;
import io.reactivex.internal.fuseable.QueueSubscription;
import io.reactivex.internal.subscribers.BasicFuseableConditionalSubscriber;
import io.reactivex.internal.subscribers.BasicFuseableSubscriber;
import org.reactivestreams.Subscriber;

public final class FilterOperator<T> extends TransformingSource<T, T> {
    private Predicate<? super T> predicate;
    
    public FilterOperator(Flowable<T> source, Predicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }
    
    @Override
    public void subscribeActual(Subscriber<? super T> obs) {
        // Conditional downstreams get a wrapper that asks them whether they took each item, so
        // items they refuse also count as dropped.
        if (obs instanceof ConditionalSubscriber) {
            source.subscribe(new ConditionalFilterSubscriber((ConditionalSubscriber) obs, predicate));
        } else {
            source.subscribe(new FilterSubscriber(obs, predicate));
        }
    }
    
    /**
     * Wraps a plain subscriber but still implements ConditionalSubscriber, so a conditional
     * upstream can call tryOnNext directly and skip the request(1) for each rejected item.
     */
    static final class FilterSubscriber<T> extends BasicFuseableSubscriber<T, T> implements ConditionalSubscriber<T> {
        private Predicate<? super T> predicate;
        
        FilterSubscriber(Subscriber<? super T> actual, Predicate<? super T> predicate) {
            super(actual);
            this.predicate = predicate;
        }
        
        @Override
        public void onNext(T t) {
            // A rejected item used up one unit of downstream demand without delivering anything,
            // so one more is requested.
            if (!tryOnNext(t)) {
                upstream.request(1L);
            }
        }
        
        @Override
        public boolean tryOnNext(T t) {
            if (done) {
                return false;
            }
            
            // In a fused mode the item sits in the upstream queue; the null onNext only tells
            // downstream to call poll, where the predicate runs.
            if (sourceMode != 0) {
                downstream.onNext(null);
                return true;
            }
            
            boolean b;
            try {
                b = predicate.test(t);
            } catch (Throwable e) {
                fail(e);
                // fail reports the error; returning true keeps onNext from requesting more after
                // the failure.
                return true;
            }
            
            if (b) {
                downstream.onNext(t);
            }
            
            return b;
        }
        
        @Override
        public int requestFusion(int mode) {
            // Fusion is negotiated with upstream as requested, but a boundary request gets no
            // fusion, so the predicate never moves onto a downstream-chosen thread.
            return transitiveBoundaryFusion(mode);
        }
        
        @Override
        public T poll() throws Exception {
            QueueSubscription<T> qs = this.qs;
            Predicate<? super T> predicate = this.predicate;
            
            // Loops until an item passes or the queue is empty; a null from the queue means
            // nothing is available right now.
            for (; ; ) {
                T v = qs.poll();
                if (v == null) {
                    return null;
                }
                
                if (predicate.test(v)) {
                    return v;
                }
                
                // In async mode (2), each dropped item consumed upstream demand, so it is
                // requested back; in sync mode the queue needs no requests.
                if (sourceMode == 2) {
                    qs.request(1L);
                }
            }
        }
    }
    
    static final class ConditionalFilterSubscriber<T> extends BasicFuseableConditionalSubscriber<T, T> {
        private Predicate<? super T> predicate;
        
        ConditionalFilterSubscriber(ConditionalSubscriber<? super T> actual, Predicate<? super T> predicate) {
            super(actual);
            this.predicate = predicate;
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
                return downstream.tryOnNext(null);
            }
            
            boolean b;
            try {
                b = predicate.test(t);
            } catch (Throwable e) {
                fail(e);
                return true;
            }
            
            // An item counts as consumed only if it passes the predicate and the downstream also
            // accepts it. Example: the predicate passes but the downstream refuses, so this
            // returns false and onNext requests one more.
            return b &&
                    downstream.tryOnNext(t);
        }
        
        @Override
        public int requestFusion(int mode) {
            return transitiveBoundaryFusion(mode);
        }
        
        @Override
        public T poll() throws Exception {
            QueueSubscription<T> qs = this.qs;
            Predicate<? super T> predicate = this.predicate;
            
            for (; ; ) {
                T v = qs.poll();
                if (v == null) {
                    return null;
                }
                
                if (predicate.test(v)) {
                    return v;
                }
                
                if (sourceMode == 2) {
                    qs.request(1L);
                }
            }
        }
    }
}
