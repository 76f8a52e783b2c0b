/*
 * Wraps a Single so that a user action runs with the upstream Disposable before the downstream
 * observer learns of the subscription. subscribeActual wraps each incoming observer in an inner
 * observer that holds the action, and the upstream calls that inner observer's onSubscribe first.
 * If the action throws, the upstream is disposed and the downstream receives the error in place of
 * a normal subscription. After that, a later success is dropped and a later error goes to
 * RxJavaPlugins.
 */
package o;

import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

public final class DoOnSubscribeSingle<T> extends Single<T> {
    private SingleSource<T> source;
    private Consumer<? super Disposable> onSubscribeAction;

    static final class DoOnSubscribeObserver<T> implements SingleObserver<T> {
        private SingleObserver<? super T> downstream;
        // Set when the subscribe action failed; later signals are then dropped.
        private boolean done;
        private Consumer<? super Disposable> onSubscribeAction;

        DoOnSubscribeObserver(SingleObserver<? super T> downstream, Consumer<? super Disposable> onSubscribeAction) {
            this.downstream = downstream;
            this.onSubscribeAction = onSubscribeAction;
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            try {
                this.onSubscribeAction.accept(disposable);
            } catch (Throwable th) {
                // Fatal errors are rethrown here rather than routed to the downstream as an
                // ordinary error.
                Exceptions.throwIfFatal(th);
                this.done = true;
                // Disposing stops further upstream work once the subscription has been rejected.
                disposable.dispose();
                // EmptyDisposable.error calls the downstream's onSubscribe with an empty
                // disposable and then onError, so the downstream still sees onSubscribe before any
                // terminal signal.
                EmptyDisposable.error(th, this.downstream);
                return;
            }
            // This is reached only when the action succeeded, so any side effects of the action
            // happen before the downstream's onSubscribe.
            this.downstream.onSubscribe(disposable);
        }

        @Override
        public final void onSuccess(T t) {
            if (!this.done) {
                this.downstream.onSuccess(t);
            }
        }

        @Override
        public final void onError(Throwable th) {
            if (this.done) {
                // Downstream already received an error, so a late one goes to RxJavaPlugins instead
                // of being delivered twice.
                RxJavaPlugins.onError(th);
            } else {
                this.downstream.onError(th);
            }
        }
    }

    public DoOnSubscribeSingle(SingleSource<T> source, Consumer<? super Disposable> onSubscribeAction) {
        this.source = source;
        this.onSubscribeAction = onSubscribeAction;
    }

    @Override
    public final void subscribeActual(SingleObserver<? super T> observer) {
        // Each subscriber gets its own inner observer, so the done flag is tracked per
        // subscription.
        this.source.subscribe(new DoOnSubscribeObserver<>(observer, this.onSubscribeAction));
    }
}
