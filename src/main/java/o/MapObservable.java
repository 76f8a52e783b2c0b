/*
 * Maps values from a source observable: each subscription wraps the downstream observer and the
 * stored mapper in a fresh MapObserver and subscribes that wrapper to the source.
 */
package o;

public final class MapObservable<T, U> extends AbstractObservable<U> {
    private Function<? super T, ? extends U> mapper;
    private ObservableSource<T> source;

    public MapObservable(ObservableSource<T> observableSource, Function<? super T, ? extends U> function) {
        this.source = observableSource;
        this.mapper = function;
    }

    @Override
    public final void subscribeActual(Observer<? super U> observer) {
        this.source.subscribe(new MapObservers.MapObserver<>(observer, this.mapper));
    }
}
