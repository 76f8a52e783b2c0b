/*
 * Wraps an ObservableSource so that caller-supplied callbacks run on each item, error and
 * completion before the event is forwarded. An after-terminate action runs once a terminal event
 * has reached the downstream. subscribeActual builds one DoOnEachObserver per subscriber and
 * subscribes it upstream; that observer hands itself downstream as the Disposable, so dispose and
 * isDisposed go straight to the upstream. A done flag shared by the three event methods makes only
 * the first terminal event count. Callback exceptions become error signals or go to RxJavaPlugins;
 * only fatal ones are rethrown by Exceptions.throwIfFatal.
 */
package o;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.disposables.DisposableHelper;

public final class ObservableDoOnEach<T> extends SourceObservable<T, T> {
    private Consumer<? super T> onNext;
    private Consumer<? super Throwable> onError;
    private Action onComplete;
    private Action onAfterTerminate;

    public ObservableDoOnEach(ObservableSource<T> source, Consumer<? super T> onNext, Consumer<? super Throwable> onError,
                              Action onComplete, Action onAfterTerminate) {
        super(source);
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onAfterTerminate = onAfterTerminate;
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        // Each subscription gets its own observer, so the done flag and upstream reference belong
        // to that one subscriber.
        this.source.subscribe(new DoOnEachObserver<>(observer, this.onNext, this.onError, this.onComplete,
                this.onAfterTerminate));
    }

    static final class DoOnEachObserver<T> implements Observer<T>, Disposable {
        private Observer<? super T> downstream;
        private Consumer<? super T> onNext;
        private Consumer<? super Throwable> onError;
        private Action onComplete;
        private Action onAfterTerminate;
        private boolean done;
        private Disposable upstream;

        DoOnEachObserver(Observer<? super T> observer, Consumer<? super T> onNext, Consumer<? super Throwable> onError,
                         Action onComplete, Action onAfterTerminate) {
            super();
            this.downstream = observer;
            this.onNext = onNext;
            this.onError = onError;
            this.onComplete = onComplete;
            this.onAfterTerminate = onAfterTerminate;
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            // validate keeps only the first disposable: if upstream is already set, the new one is
            // disposed and the duplicate is reported instead of replacing it.
            if(DisposableHelper.validate(this.upstream, disposable)) {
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
        public final void onNext(T value) {
            // Items that arrive after a terminal event are dropped silently.
            if(this.done) {
                return;
            }

            try {
                this.onNext.accept(value);
            }
            catch(Throwable ex) {
                // A failing callback cancels the upstream and becomes an error signal, so the
                // value that caused it is not forwarded; fatal errors are rethrown first.
                Exceptions.throwIfFatal(ex);
                this.upstream.dispose();
                this.onError(ex);
                return;
            }

            this.downstream.onNext(value);
        }

        @Override
        public final void onError(Throwable t) {
            // A second error cannot go downstream after termination, so it is handed to the global
            // RxJavaPlugins handler instead.
            if(this.done) {
                RxJavaPlugins.onError(t);
                return;
            }

            this.done = true;

            Throwable error = t;
            try {
                this.onError.accept(t);
            }
            catch(Throwable ex) {
                // If the error callback itself fails, downstream gets a CompositeException that
                // holds the original error first and the callback's error second.
                Throwable[] errors = new Throwable[]{t, ex};
                Exceptions.throwIfFatal(ex);
                error = new CompositeException(errors);
            }

            this.downstream.onError(error);

            // Runs only after downstream has been told. Its failure can no longer be signalled
            // downstream, so it goes to RxJavaPlugins.
            try {
                this.onAfterTerminate.run();
            }
            catch(Throwable ex) {
                Exceptions.throwIfFatal(ex);
                RxJavaPlugins.onError(ex);
            }
        }

        @Override
        public final void onComplete() {
            if(this.done) {
                return;
            }

            try {
                this.onComplete.run();
            }
            catch(Throwable ex) {
                // done is still false here, so onError runs in full: downstream receives the
                // callback's error instead of completion, and onAfterTerminate runs from there.
                Exceptions.throwIfFatal(ex);
                this.onError(ex);
                return;
            }

            // Set only after the completion callback succeeded, so the failure path above is not
            // stopped by the done guard in onError.
            this.done = true;
            this.downstream.onComplete();

            try {
                this.onAfterTerminate.run();
            }
            catch(Throwable ex) {
                Exceptions.throwIfFatal(ex);
                RxJavaPlugins.onError(ex);
                return;
            }
        }
    }

}
