/*
 * Delays subscribing to the source until the other observable first emits an item or completes,
 * then relays every source signal downstream. Both subscriptions share one SequentialDisposable
 * handed to downstream first, so disposing it cancels whichever subscription is current. Source
 * events from before the gate opens are never seen, because the source is not yet subscribed. An
 * error from other before the gate opens ends the downstream instead.
 */
package o;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.SequentialDisposable;
import io.reactivex.plugins.RxJavaPlugins;

public final class SkipUntil<T, U> extends Observable<T> {
    final ObservableSource<? extends T> source;
    private ObservableSource<U> other;

    public SkipUntil(ObservableSource<? extends T> source, ObservableSource<U> other) {
        this.source = source;
        this.other = other;
    }

    @Override
    public final void subscribeActual(Observer<? super T> downstream) {
        SequentialDisposable serial = new SequentialDisposable();
        downstream.onSubscribe(serial);
        SkipUntilObserver parent = new SkipUntilObserver(serial, downstream);
        // Only other is subscribed here; the source waits for its first signal.
        other.subscribe(parent);
    }

    final class SkipUntilObserver implements Observer<U> {
        private SkipUntil outer = SkipUntil.this;
        final SequentialDisposable disposable;
        final Observer<? super T> downstream;
        /**
         * Opens once and never closes, so only the first signal from other has an effect.
         */
        private boolean gateOpen;

        SkipUntilObserver(SequentialDisposable sequentialDisposable, Observer<? super T> observer) {
            this.disposable = sequentialDisposable;
            this.downstream = observer;
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            DisposableHelper.set(this.disposable, disposable);
        }

        @Override
        public final void onNext(U u) {
            // An item counts as completion: if other emits "a" and then completes, "a" opens the
            // gate and subscribes the source, and the later completion returns early.
            onComplete();
        }

        @Override
        public final void onError(Throwable th) {
            if (this.gateOpen) {
                // Once the gate is open, the downstream may already be receiving source signals,
                // so a late error goes to the global handler instead.
                RxJavaPlugins.onError(th);
                return;
            }
            this.gateOpen = true;
            this.downstream.onError(th);
        }

        @Override
        public final void onComplete() {
            if (this.gateOpen) {
                return;
            }
            this.gateOpen = true;
            InnerObserver inner = new InnerObserver();
            outer.source.subscribe(inner);
        }

        final class InnerObserver implements Observer<T> {
            private SkipUntilObserver parent = SkipUntilObserver.this;

            @Override
            public final void onSubscribe(Disposable disposable) {
                // set disposes the disposable held before, which cancels the subscription to other
                // once the source subscribes.
                DisposableHelper.set(this.parent.disposable, disposable);
            }

            @Override
            public final void onNext(T t) {
                this.parent.downstream.onNext(t);
            }

            @Override
            public final void onError(Throwable th) {
                this.parent.downstream.onError(th);
            }

            @Override
            public final void onComplete() {
                this.parent.downstream.onComplete();
            }
        }
    }
}
