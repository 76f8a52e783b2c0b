/*
 * Adapts an EventSource to an RxJava Observable: each subscription is handed straight to the
 * source, which then delivers events to that observer.
 */
package o;

import io.reactivex.Observable;

public final class EventSourceObservable<T> extends Observable<T> {

    private EventSource<T> source;

    public EventSourceObservable(final EventSource<T> source) {
        this.source = source;
    }

    @Override
    public final void subscribeActual(EventObserver<? super T> observer) {
        this.source.subscribe(observer);
    }
}
