package o;

import io.reactivex.internal.disposables.EmptyDisposable;

public final class DoOnSubscribeSingle<T> extends AbstractSingle<T> {
    private ResultSource<T> source;
    private ValueConsumer<? super MismatchedInputException> onSubscribeAction;

    static final class DoOnSubscribeObserver<T> implements ResultObserver<T> {
        private ResultObserver<? super T> downstream;
        // Set when the subscribe action failed; later signals are then dropped.
        private boolean done;
        private ValueConsumer<? super MismatchedInputException> onSubscribeAction;

        DoOnSubscribeObserver(ResultObserver<? super T> downstream, ValueConsumer<? super MismatchedInputException> onSubscribeAction) {
            this.downstream = downstream;
            this.onSubscribeAction = onSubscribeAction;
        }

        @Override
        public final void onSubscribe(MismatchedInputException disposable) {
            try {
                // The action runs before downstream sees onSubscribe, so it can inspect or dispose
                // the subscription first.
                this.onSubscribeAction.accept(disposable);
            } catch (Throwable th) {
                // Fatal errors are rethrown; others set done, dispose upstream and deliver
                // onSubscribe plus onError through EmptyDisposable.
                KeyTypeManagerPrimitiveFactory.throwIfFatal(th);
                this.done = true;
                disposable.dispose();
                EmptyDisposable.error(th, this.downstream);
                return;
            }
            this.downstream.onSubscribe(disposable);
        }

        @Override
        public final void onSuccess(T t) {
            // A success arriving after a failed action is dropped.
            if (!this.done) {
                this.downstream.onSuccess(t);
            }
        }

        @Override
        public final void onError(Throwable th) {
            if (this.done) {
                // Downstream already received an error, so a late one goes to ErrorPlugins instead
                // of being delivered twice.
                ErrorPlugins.onError(th);
            } else {
                this.downstream.onError(th);
            }
        }
    }

    public DoOnSubscribeSingle(ResultSource<T> source, ValueConsumer<? super MismatchedInputException> onSubscribeAction) {
        this.source = source;
        this.onSubscribeAction = onSubscribeAction;
    }

    @Override
    public final void subscribeActual(ResultObserver<? super T> observer) {
        this.source.subscribe(new DoOnSubscribeObserver<>(observer, this.onSubscribeAction));
    }
}
