package app;

public final class MapOperation<T, R> extends SingleOperation<R> {

    private ValueSource<? extends T> source;
    private MapperFunction<? super T, ? extends R> mapper;

    public MapOperation(
            ValueSource<? extends T> source,
            MapperFunction<? super T, ? extends R> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public final void subscribeInternal(ValueObserver<? super R> s) {
        // Each subscription gets its own wrapper, and the mapper runs once per success.
        source.subscribe(new MappingObserver<>(s, mapper));
    }

    static final class MappingObserver<T, R> implements ValueObserver<T> {

        private ValueObserver<? super R> downstream;
        private MapperFunction<? super T, ? extends R> mapper;

        MappingObserver(ValueObserver<? super R> actual,
                        MapperFunction<? super T, ? extends R> mapper) {
            this.downstream = actual;
            this.mapper = mapper;
        }

        @Override
        public final void onSubscribe(SubscriptionHandle d) {
            // The handle is passed straight through, so disposing it reaches the source.
            downstream.onSubscribe(d);
        }

        @Override
        public final void onSuccess(T t) {
            R v;

            try {
                // A null mapper result becomes an error, so downstream never receives null in
                // onSuccess.
                v = Checks.requireNonNull(
                        mapper.apply(t),
                        "The mapper function returned a null value.");
            } catch (Throwable ex) {
                // Fatal errors are rethrown. Others go to onError, and the success call is
                // skipped.
                Errors.throwIfFatal(ex);
                onError(ex);
                return;
            }

            downstream.onSuccess(v);
        }

        @Override
        public final void onError(Throwable e) {
            downstream.onError(e);
        }
    }
}
