/*
 * Emits only the item at a zero-based position of an RxJava source, or a fallback when the source
 * ends first. subscribeActual wraps each downstream observer in an ElementAtObserver that counts
 * onNext calls. When the count reaches the index, the observer disposes upstream, emits that item
 * and completes. The done flag lets only the first terminal outcome through. Items after it are
 * ignored, and later errors go to RxJavaPlugins.onError.
 */
package o;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.NoSuchElementException;

public final class WebViewEventConsumer<T> extends SourceObservable<T, T> {
    private long index;
    private T defaultValue;
    private boolean defaultIfEmpty;

    public WebViewEventConsumer(ObservableSource<T> source, long index, T defaultValue, boolean defaultIfEmpty) {
        super(source);
        this.index = index;
        this.defaultValue = defaultValue;
        this.defaultIfEmpty = defaultIfEmpty;
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        this.source.subscribe(new ElementAtObserver<>(observer, this.index, this.defaultValue, this.defaultIfEmpty));
    }

    static final class ElementAtObserver<T> implements Observer<T>, Disposable {
        private boolean defaultIfEmpty;
        private boolean done;
        private long index;
        private T defaultValue;
        private Observer<? super T> downstream;
        private Disposable upstream;
        private long count = 0;

        ElementAtObserver(Observer<? super T> downstream, long index, T defaultValue, boolean defaultIfEmpty) {
            this.downstream = downstream;
            this.index = index;
            this.defaultValue = defaultValue;
            this.defaultIfEmpty = defaultIfEmpty;
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            // DisposableHelper.validate rejects a second onSubscribe, disposing the new disposable
            // and keeping the first upstream.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.onSubscribe(this);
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

        @Override
        public final void onNext(T t) {
            if (!this.done) {
                long current = this.count;
                // count is compared before it is incremented, so index 0 picks the very first item
                // and index 2 picks the third.
                if (current == this.index) {
                    this.done = true;
                    // Upstream is disposed before emitting, so no more items are produced once the
                    // result is decided.
                    this.upstream.dispose();
                    this.downstream.onNext(t);
                    this.downstream.onComplete();
                    return;
                }
                this.count = current + 1;
            }
        }

        @Override
        public final void onError(Throwable error) {
            if (this.done) {
                RxJavaPlugins.onError(error);
                return;
            }
            this.done = true;
            this.downstream.onError(error);
        }

        @Override
        public final void onComplete() {
            if (!this.done) {
                this.done = true;
                T t = this.defaultValue;
                // Reached only when the source ended before the index. A non-null default is
                // emitted and then completion follows. Without a default, defaultIfEmpty turns the
                // end into NoSuchElementException, otherwise the stream completes with no item.
                if (t == null && this.defaultIfEmpty) {
                    this.downstream.onError(new NoSuchElementException());
                    return;
                }
                if (t != null) {
                    this.downstream.onNext(t);
                }
                this.downstream.onComplete();
            }
        }
    }
}
