/*
 * Wraps a source Observable so that each subscriber is routed through a DisposableLambdaObserver,
 * which runs the onSubscribe consumer when the upstream Disposable arrives and the onDispose
 * action when the downstream disposes.
 */
package app;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.observers.DisposableLambdaObserver;
import o.SourceObservable;

import io.reactivex.Observable;

public final class CallbackObservable<T> extends SourceObservable<T, T> {
    private final Consumer<? super Disposable> onSubscribe;
    private final Action onDispose;

    public CallbackObservable(Observable<T> source, Consumer<? super Disposable> onSubscribe, Action onDispose) {
        super(source);
        this.onSubscribe = onSubscribe;
        this.onDispose = onDispose;
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        // A new wrapper is built on every subscription, so both callbacks run once per subscriber
        // rather than once for the source.
        this.source.subscribe(new DisposableLambdaObserver<>(observer, this.onSubscribe, this.onDispose));
    }
}
