/*
 * Passes on only the upstream items for which the predicate returns true. FilterObservable wraps
 * its source, and on each subscription it attaches a FilterObserver. In normal mode that observer
 * tests items in onNext. When queue fusion is agreed, it tests them while draining the upstream
 * queue in poll.
 */
package o;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.observers.BasicFuseableObserver;

public final class FilterObservable<T> extends SourceObservable<T, T>
{
    private Predicate<? super T> predicate;
    
    public FilterObservable(final ObservableSource<T> observableSource, final Predicate<? super T> predicate) {
        super(observableSource);
        this.predicate = predicate;
    }
    
    @Override
    public final void subscribeActual(final Observer<? super T> observer) {
        this.source.subscribe(new FilterObserver<T>(observer, this.predicate));
    }
    
    static final class FilterObserver<T> extends BasicFuseableObserver<T, T>
    {
        private Predicate<? super T> predicate;
        
        FilterObserver(final Observer<? super T> observer, final Predicate<? super T> predicate) {
            super(observer);
            this.predicate = predicate;
        }
        
        @Override
        public final void onNext(final T t) {
            // Mode 0 means no fusion, so items are tested here. In a fused mode, onNext(null) only
            // tells downstream to drain, and the filtering happens in poll.
            if (this.sourceMode == 0) {
                boolean b;
                try {
                    b = this.predicate.test(t);
                }
                catch (Throwable t2) {
                    // A predicate that throws ends the stream through fail, and the item is
                    // dropped.
                    this.fail(t2);
                    return;
                }
                if (b) {
                    this.downstream.onNext(t);
                }
            }
            else {
                this.downstream.onNext(null);
            }
        }
        
        @Override
        public final int requestFusion(final int n) {
            // Fusion is refused when downstream asks for a thread boundary, because poll would
            // then run the predicate on the consumer's thread.
            return this.transitiveBoundaryFusion(n);
        }
        
        @Override
        public final T poll() throws Exception {
            Object obj;
            // Rejected items are skipped until one passes. A null from the queue means it is empty
            // right now, so null is returned.
            do {
                obj = this.qd.poll();
                if (obj == null) {
                    return null;
                }
            } while (!this.predicate.test((T)obj));
            return (T)obj;
        }
    }
}
