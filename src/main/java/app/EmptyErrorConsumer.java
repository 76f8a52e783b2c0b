package app;

import io.reactivex.internal.disposables.EmptyDisposable;

public final class EmptyErrorConsumer extends ReactiveSource {
    public static final ReactiveSource INSTANCE = new EmptyErrorConsumer();

    private EmptyErrorConsumer() {
    }

    // Completes the subscriber right away.
    @Override
    public final void subscribeActual(ReactiveObserver observer) {
        EmptyDisposable.complete(observer);
    }
}
