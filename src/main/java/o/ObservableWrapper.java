package o;

public final class ObservableWrapper<T> extends AbstractObservable<T, T> {
    public ObservableWrapper(ObservableSource<T> source) {
        super(source);
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        // Every subscriber is wrapped in a SafeObserver before reaching the source.
        this.source.subscribe(new SafeObserver(observer));
    }
}
