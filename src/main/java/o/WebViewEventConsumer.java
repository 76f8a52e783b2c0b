package o;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.NoSuchElementException;

/**
 * Emits only the item at the given zero-based index, then completes, and disposes the source once
 * that item arrives.
 */
public final class WebViewEventConsumer<T> extends ContentUpdateManagerImplupdateEventI18N1<T, T> {
    private long index;
    private T defaultValue;
    private boolean defaultIfEmpty;

    public WebViewEventConsumer(checkCallingPermission<T> source, long index, T defaultValue, boolean defaultIfEmpty) {
        super(source);
        this.index = index;
        this.defaultValue = defaultValue;
        this.defaultIfEmpty = defaultIfEmpty;
    }

    @Override
    public final void subscribeActual(removeAllQueryParameters<? super T> observer) {
        this.effectTypeIsVoIP.subscribe(new ElementAtObserver<>(observer, this.index, this.defaultValue, this.defaultIfEmpty));
    }

    static final class ElementAtObserver<T> implements removeAllQueryParameters<T>, MismatchedInputException {
        private boolean defaultIfEmpty;
        private boolean done;
        private long index;
        private T defaultValue;
        private removeAllQueryParameters<? super T> downstream;
        private MismatchedInputException upstream;
        private long count = 0;

        ElementAtObserver(removeAllQueryParameters<? super T> downstream, long index, T defaultValue, boolean defaultIfEmpty) {
            this.downstream = downstream;
            this.index = index;
            this.defaultValue = defaultValue;
            this.defaultIfEmpty = defaultIfEmpty;
        }

        @Override
        public final void onSubscribe(MismatchedInputException disposable) {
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
                // count is the index of the arriving item, so an index of 2 takes the third item.
                if (current == this.index) {
                    // done is set first so that later items and terminal events are ignored.
                    this.done = true;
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
            // Once the item has been emitted, a late error cannot go downstream, so it is passed
            // to _deprecated_peerCertificates.
            if (this.done) {
                _deprecated_peerCertificates.effectTypeIsVoIP(error);
                return;
            }
            this.done = true;
            this.downstream.onError(error);
        }

        @Override
        public final void onComplete() {
            // The source ended before the index was reached. With defaultIfEmpty and no default,
            // this signals NoSuchElementException. Otherwise a non-null default is emitted before
            // completing.
            if (!this.done) {
                this.done = true;
                T t = this.defaultValue;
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
