/*
 * One shared Completable, INSTANCE; the private constructor stops other instances, and each
 * subscription ends in completion, never an error.
 */
package app;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.internal.disposables.EmptyDisposable;

public final class EmptyErrorConsumer extends Completable {
    public static final Completable INSTANCE = new EmptyErrorConsumer();

    private EmptyErrorConsumer() {
    }

    // Completes the subscriber right away.
    @Override
    public final void subscribeActual(CompletableObserver observer) {
        EmptyDisposable.complete(observer);
    }
}
