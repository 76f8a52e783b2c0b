package o;

import io.reactivex.Observable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.SequentialDisposable;

public final class SkipUntil<T, U> extends Observable<T> {
    final SubscribableSource<? extends T> source;
    private SubscribableSource<U> other;

    public SkipUntil(SubscribableSource<? extends T> source, SubscribableSource<U> other) {
        this.source = source;
        this.other = other;
    }

    @Override
    public final void subscribeActual(StreamObserver<? super T> downstream) {
        SequentialDisposable serial = new SequentialDisposable();
        downstream.onSubscribe(serial);
        SkipUntilObserver parent = new SkipUntilObserver(serial, downstream);
        other.subscribe(parent);
    }

    final class SkipUntilObserver implements StreamObserver<U> {
        private SkipUntil outer = SkipUntil.this;
        final SequentialDisposable disposable;
        final StreamObserver<? super T> downstream;
        private boolean gateOpen;

        SkipUntilObserver(SequentialDisposable sequentialDisposable, StreamObserver<? super T> observer) {
            this.disposable = sequentialDisposable;
            this.downstream = observer;
        }

        @Override
        public final void onSubscribe(DisposableHandle disposable) {
            DisposableHelper.BuiltInFictitiousFunctionClassFactory(this.disposable, disposable);
        }

        @Override
        public final void onNext(U u) {
            onComplete();
        }

        @Override
        public final void onError(Throwable th) {
            if (this.gateOpen) {
                ErrorReporter.report(th);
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

        final class InnerObserver implements StreamObserver<T> {
            private SkipUntilObserver parent = SkipUntilObserver.this;

            @Override
            public final void onSubscribe(DisposableHandle disposable) {
                DisposableHelper.BuiltInFictitiousFunctionClassFactory(this.parent.disposable, disposable);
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
