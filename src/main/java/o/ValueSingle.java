package o;

import io.reactivex.Observable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.NoSuchElementException;

/**
 * Emits the item at a zero-based index, or the default value, or NoSuchElementException.
 */
public final class ValueSingle<T> extends SingleResult<T> implements ObservableConvertible<T> {
    private ItemSource<T> source;
    private long index;
    private T defaultValue;

    static final class ElementAtObserver<T> implements DisposableResource, ItemObserver<T> {
        private long count;
        private boolean done;
        private T defaultValue;
        private DisposableResource upstream;
        private ResultObserver<? super T> downstream;
        private long targetIndex;

        ElementAtObserver(ResultObserver<? super T> downstream, long targetIndex, T defaultValue) {
            this.downstream = downstream;
            this.targetIndex = targetIndex;
            this.defaultValue = defaultValue;
        }

        @Override // o.ItemObserver
        public final void onSubscribe(DisposableResource disposable) {
            // validate refuses a second subscription, so the first upstream is kept.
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
            // Once done is set, items after the target or after an error are ignored.
            if (!this.done) {
                long current = this.count;
                if (current == this.targetIndex) {
                    this.done = true;
                    // Upstream is disposed before success so no further items arrive.
                    this.upstream.dispose();
                    this.downstream.onSuccess(t);
                    return;
                }
                // count is the index of the next item; with index 2 the third item succeeds.
                this.count = current + 1;
            }
        }

        @Override // o.ItemObserver
        public final void onError(Throwable error) {
            if (this.done) {
                // An error arriving after a terminal signal goes to the global reporter, never
                // downstream.
                ErrorReporter.report(error);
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
                // A null default means no fallback, so completing before the index is reached
                // fails.
                if (t != null) {
                    this.downstream.onSuccess(t);
                } else {
                    this.downstream.onError(new NoSuchElementException());
                }
            }
        }
    }

    public ValueSingle(ItemSource<T> source, long index, T defaultValue) {
        this.source = source;
        this.index = index;
        this.defaultValue = defaultValue;
    }

    @Override // o.SingleResult
    public final void subscribeActual(ResultObserver<? super T> observer) {
        this.source.subscribe(new ElementAtObserver<>(observer, this.index, this.defaultValue));
    }

    @Override // o.ObservableConvertible
    public final Observable<T> toObservable() {
        return new ElementAtObservable<>(this.source, this.index, this.defaultValue, true);
    }
}
