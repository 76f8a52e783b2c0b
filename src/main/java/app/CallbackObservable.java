package app;

import io.reactivex.Observable;

public final class CallbackObservable<T> extends UpstreamObservable<T, T> {
    private final Consumer<? super Subscription> multiplier;
    private final KeyWriter keyWriter;

    public CallbackObservable(Observable<T> source, Consumer<? super Subscription> multiplier, KeyWriter keyWriter) {
        super(source);
        this.multiplier = multiplier;
        this.keyWriter = keyWriter;
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        this.source.subscribe(new CallbackObserver<>(observer, this.multiplier, this.keyWriter));
    }
}
