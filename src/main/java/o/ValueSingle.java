/*
 * Emits, as a Single, the item at a zero-based position of an Observable source. If the source
 * completes before that position, it emits the default value instead. subscribeActual wraps each
 * subscriber in an ElementAtObserver. That observer counts items, disposes upstream on a hit, and
 * turns an early completion into the default or a NoSuchElementException. fuseToObservable builds
 * the same operation as an Observable.
 */
package o;

import io.reactivex.Observable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.NoSuchElementException;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.fuseable.FuseToObservable;
import io.reactivex.internal.operators.observable.ObservableElementAt;
import io.reactivex.plugins.RxJavaPlugins;

public final class ValueSingle<T> extends Single<T> implements FuseToObservable<T> {
    private ObservableSource<T> source;
    private long index;
    private T defaultValue;

    static final class ElementAtObserver<T> implements Disposable, Observer<T> {
        private long count;
        private boolean done;
        private T defaultValue;
        private Disposable upstream;
        private SingleObserver<? super T> downstream;
        private long targetIndex;

        ElementAtObserver(SingleObserver<? super T> downstream, long targetIndex, T defaultValue) {
            this.downstream = downstream;
            this.targetIndex = targetIndex;
            this.defaultValue = defaultValue;
        }

        @Override // o.ItemObserver
        public final void onSubscribe(Disposable disposable) {
            // A second subscription is rejected by validate, so upstream is set only once.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.onSubscribe(this);
            }
        }

        @Override // o.DisposableResource
        public final void dispose() {
            this.upstream.dispose();
        }

        @Override // o.DisposableResource
        public final boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override // o.ItemObserver
        public final void onNext(T t) {
            if (!this.done) {
                // Indices count from zero: with targetIndex 2, items at counts 0 and 1 are skipped
                // and the third item is emitted.
                long current = this.count;
                if (current == this.targetIndex) {
                    this.done = true;
                    // Upstream is disposed before success so no more items arrive; done also makes
                    // any late items no-ops.
                    this.upstream.dispose();
                    this.downstream.onSuccess(t);
                    return;
                }
                this.count = current + 1;
            }
        }

        @Override // o.ItemObserver
        public final void onError(Throwable error) {
            // An error arriving after a terminal signal cannot reach downstream and goes to the
            // global handler.
            if (this.done) {
                RxJavaPlugins.onError(error);
                return;
            }
            this.done = true;
            this.downstream.onError(error);
        }

        @Override // o.ItemObserver
        public final void onComplete() {
            if (!this.done) {
                this.done = true;
                T t = this.defaultValue;
                // A null default means a short source is an error rather than a success.
                if (t != null) {
                    this.downstream.onSuccess(t);
                } else {
                    this.downstream.onError(new NoSuchElementException());
                }
            }
        }
    }

    public ValueSingle(ObservableSource<T> source, long index, T defaultValue) {
        this.source = source;
        this.index = index;
        this.defaultValue = defaultValue;
    }

    @Override // o.SingleResult
    public final void subscribeActual(SingleObserver<? super T> observer) {
        this.source.subscribe(new ElementAtObserver<>(observer, this.index, this.defaultValue));
    }

    @Override // o.ObservableConvertible
    public final Observable<T> fuseToObservable() {
        // The final true asks the Observable form to signal an error when the source ends before
        // the index.
        return new ObservableElementAt<>(this.source, this.index, this.defaultValue, true);
    }
}
