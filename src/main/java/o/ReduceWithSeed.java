/*
 * Creates a fresh seed from seedSupplier for each subscriber. It then subscribes the source with a
 * SeededObserver that holds the seed, the reducer and the downstream observer.
 */
package o;

import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.Callable;

public final class ReduceWithSeed<T, R> extends AsyncSingle<R> {
    private EventSource<T> source;
    private Callable<R> seedSupplier;
    private Combiner<R, ? super T, R> reducer;

    public ReduceWithSeed(EventSource<T> source, Callable<R> seedSupplier, Combiner<R, ? super T, R> reducer) {
        this.source = source;
        this.seedSupplier = seedSupplier;
        this.reducer = reducer;
    }

    @Override
    public final void subscribeActual(ResultObserver<? super R> observer) {
        Object call;
        try {
            // Calling the supplier per subscription gives each subscriber its own starting value,
            // and a null seed is turned into an error here.
            call = Checks.requireNonNull(this.seedSupplier.call(), "The seedSupplier returned a null value");
        } catch (Throwable th) {
            Errors.throwIfFatal(th);
            // The error goes to the observer and the method returns early, so the source is never
            // subscribed.
            EmptyDisposable.error(th, observer);
            return;
        }
        this.source.subscribe(new ReduceObservers.SeededObserver<>(observer, this.reducer, call));
    }
}
