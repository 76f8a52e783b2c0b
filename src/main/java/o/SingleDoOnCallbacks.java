/*
 * Wraps a single-result source so caller-supplied callbacks run on subscribe, success, error,
 * completion, after termination and on dispose. subscribeActual puts a DoOnCallbacksObserver
 * between upstream and downstream; it runs the parent's matching callback, then forwards the
 * signal. Its upstream field doubles as a terminal flag: once DISPOSED, later success or
 * completion is dropped and later errors go to the global handler.
 */
package o;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;

public final class SingleDoOnCallbacks<T> extends UpstreamMaybe<T, T> {
    final ValueConsumer<? super MismatchedInputException> onSubscribeConsumer;
    final ValueConsumer<? super T> onSuccessConsumer;
    final ValueConsumer<? super Throwable> onErrorConsumer;
    final CallbackAction onCompleteAction;
    /**
     * Runs after the downstream has received success, error or completion; its failures only reach
     * the global handler.
     */
    final CallbackAction onAfterTerminate;
    /**
     * Runs before the upstream is disposed when the downstream cancels.
     */
    final CallbackAction onDisposeAction;

    public SingleDoOnCallbacks(SwitchPreferenceCompat<T> upstream, ValueConsumer<? super MismatchedInputException> onSubscribe,
                               ValueConsumer<? super T> onSuccessConsumer,
                               ValueConsumer<? super Throwable> onErrorConsumer,
                               CallbackAction onCompleteAction,
                               CallbackAction onAfterTerminate,
                               CallbackAction onDisposeAction) {
        super(upstream);
        this.onSubscribeConsumer = onSubscribe;
        this.onSuccessConsumer = onSuccessConsumer;
        this.onErrorConsumer = onErrorConsumer;
        this.onCompleteAction = onCompleteAction;
        this.onAfterTerminate = onAfterTerminate;
        this.onDisposeAction = onDisposeAction;
    }



    @Override
    public final void subscribeActual(ResultObserver<? super T> observer) {
        DoOnCallbacksObserver<T> doOnCallbacksObserver = new DoOnCallbacksObserver<>(observer, this);
        source.subscribe(doOnCallbacksObserver);
    }

    static final class DoOnCallbacksObserver<T> implements ResultObserver<T>, MismatchedInputException {


        /**
         * Null until onSubscribe accepts a disposable, DISPOSED after a terminal signal or
         * disposal; dispose and isDisposed dereference it, so they need onSubscribe to have run.
         */
        private MismatchedInputException upstream;
        private ResultObserver<? super T> downstream;
        private SingleDoOnCallbacks<T> parent;

        DoOnCallbacksObserver(ResultObserver<? super T> observer, SingleDoOnCallbacks<T> parent){
            this.downstream = observer;
            this.parent = parent;
        }

        @Override
        public final void dispose() {
            // A failing dispose callback is reported globally and does not stop the upstream from
            // being disposed.
            try {
                this.parent.onDisposeAction.run();
            } catch (Throwable e) {
                KeyTypeManagerPrimitiveFactory.throwIfFatal(e);
                GlobalErrorHandler.onError(e);

            }

            this.upstream.dispose();
            this.upstream = DisposableHelper.DISPOSED;
        }


        @Override
        public final boolean isDisposed() {
            return this.upstream.isDisposed();
        }


        @Override
        public final void onSubscribe(MismatchedInputException d) {
            // validate accepts d only when no upstream is set yet, so the subscribe callback runs
            // at most once.
            if (DisposableHelper.validate(this.upstream, d)) {
                try {
                    this.parent.onSubscribeConsumer.accept(d);
                } catch (Throwable ex) {
                    KeyTypeManagerPrimitiveFactory.throwIfFatal(ex);
                    // A failing subscribe callback disposes the new upstream and marks this
                    // observer terminated; EmptyDisposable.error then gives the downstream
                    // onSubscribe followed by onError.
                    d.dispose();
                    this.upstream = DisposableHelper.DISPOSED;
                    EmptyDisposable.error(ex, this.downstream);
                    return;
                }

                // Stored only after the callback succeeds; the downstream gets this wrapper as its
                // disposable.
                this.upstream = d;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onSuccess(T value) {
            // Already terminated or disposed, so the value is dropped without running any
            // callback.
            if(this.upstream == DisposableHelper.DISPOSED){
                return;
            }else{
                try {
                    this.parent.onSuccessConsumer.accept(value);
                } catch (Throwable e) {
                    KeyTypeManagerPrimitiveFactory.throwIfFatal(e);
                    // A throwing success callback turns the result into an error, and the value is
                    // never delivered.
                    signalError(e);
                    return;
                }

                // Marked DISPOSED before forwarding, so signals arriving during or after the
                // downstream call are ignored or routed globally.
                this.upstream = DisposableHelper.DISPOSED;
                this.downstream.onSuccess(value);

                try {
                    this.parent.onAfterTerminate.run();
                } catch (Throwable e) {
                    KeyTypeManagerPrimitiveFactory.throwIfFatal(e);
                    GlobalErrorHandler.onError(e);

                }
            }

        }

        @Override
        public final void onError(Throwable e) {
            if(this.upstream == DisposableHelper.DISPOSED){
                // An error after termination cannot reach the downstream, so it goes to the global
                // handler.
                GlobalErrorHandler.onError(e);
            }
            else{
                signalError(e);
            }
        }

        /**
         * Shared error path for upstream errors and failing success or complete callbacks: runs
         * the error callback, terminates, forwards, then runs the after-terminate action.
         */
        private void signalError(Throwable e){
            Throwable ex = e;

            try {
                this.parent.onErrorConsumer.accept(e);
            } catch (Throwable e1) {
                // If the error callback throws, the downstream receives a CompositeException
                // holding both the original error and the callback's error.
                Throwable[] errors = {e, e1};
                KeyTypeManagerPrimitiveFactory.throwIfFatal(e1);
                ex = new CompositeException(errors);

            }

            this.upstream = DisposableHelper.DISPOSED;
            this.downstream.onError(ex);


            try {
                this.parent.onAfterTerminate.run();
            } catch (Throwable e1) {
                KeyTypeManagerPrimitiveFactory.throwIfFatal(e1);
                GlobalErrorHandler.onError(e1);

            }
        }

        @Override
        public final void onComplete() {
            if(this.upstream == DisposableHelper.DISPOSED){
                return;
            }
            else{
                try {
                    // A throwing complete callback turns completion into an error signal.
                    this.parent.onCompleteAction.run();
                } catch (Throwable e) {
                    KeyTypeManagerPrimitiveFactory.throwIfFatal(e);
                    signalError(e);
                    return;
                }

                this.upstream = DisposableHelper.DISPOSED;
                this.downstream.onComplete();

                try {
                    this.parent.onAfterTerminate.run();
                } catch (Throwable e) {
                    KeyTypeManagerPrimitiveFactory.throwIfFatal(e);
                    GlobalErrorHandler.onError(e);

                }
            }
        }
    }
}
