/*
 * Relays the source's events to each subscriber through an RxJava SafeObserver.
 */
package o;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.observers.SafeObserver;

public final class ObservableWrapper<T> extends SourceObservable<T, T> {
    public ObservableWrapper(ObservableSource<T> source) {
        super(source);
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        // A new SafeObserver is created per subscription, so each observer gets its own wrapper.
        this.source.subscribe(new SafeObserver(observer));
    }
}
