/*
 * Applies a per-subscriber item limit to a source: each subscription gets a CountLimitedObserver
 * holding its own copy of count. The observer decrements before each item, completes right after
 * the last allowed one and disposes upstream. Its done flag then drops later items and
 * completions, while stray errors go to RxJavaPlugins.
 */
package o;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;

/**
 * Emits at most the given number of items, then completes.
 */
public final class CountLimited<T> extends SourceObservable<T, T> {
    /**
     * Copied into each new observer, so subscribers never share a budget.
     */
    private long count;

    public CountLimited( final ObservableSource<T> source, final long count) {
        super(source);
        this.count = count;
    }

    @Override
    public final void subscribeActual(final Observer<? super T> downstream) {
        this.source.subscribe(new CountLimitedObserver<T>(downstream, this.count));
    }

    static final class CountLimitedObserver<T> implements Observer<T>, Disposable
    {
        private boolean done;
        private Observer<? super T> downstream;
        private long remaining;
        private Disposable upstream;
        
        CountLimitedObserver( final Observer<? super T> downstream,  final long remaining) {
            this.downstream = downstream;
            this.remaining = remaining;
        }
        
        @Override
        public final void onSubscribe( final Disposable upstream) {
            // validate disposes and reports a second upstream, so only the first subscription is
            // kept.
            if (DisposableHelper.validate(this.upstream, upstream)) {
                this.upstream = upstream;
                // With a zero limit, upstream is disposed and downstream receives an empty
                // disposable and immediate completion, never this observer.
                if (this.remaining != 0L) {
                    this.downstream.onSubscribe(this);
                }
                else {
                    this.done = true;
                    upstream.dispose();
                    EmptyDisposable.complete(this.downstream);
                }
            }
        }
        
        @Override
        public final void onNext( final T t) {
            if (!this.done) {
                // With remaining 2, the first item leaves 1 and is emitted; the second leaves 0,
                // is emitted, then completes the stream.
                final long remaining = this.remaining;
                final long remainingAfter = remaining - 1L;
                this.remaining = remainingAfter;
                if (remaining > 0L) {
                    final boolean last = remainingAfter == 0L;
                    this.downstream.onNext(t);
                    if (last) {
                        this.onComplete();
                    }
                }
            }
        }
        
        @Override
        public final void onError( final Throwable t) {
            // After termination an error goes to RxJavaPlugins instead, so downstream sees only
            // one terminal event.
            if (this.done) {
                RxJavaPlugins.onError(t);
                return;
            }
            this.done = true;
            this.upstream.dispose();
            this.downstream.onError(t);
        }
        
        @Override
        public final void onComplete() {
            if (!this.done) {
                this.done = true;
                this.upstream.dispose();
                this.downstream.onComplete();
            }
        }
        
        @Override
        public final void dispose() {
            this.upstream.dispose();
        }
        
        @Override
        public final boolean isDisposed() {
            return this.upstream.isDisposed();
        }
    }
}
