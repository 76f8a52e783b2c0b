/*
 * Single that transforms the source's success value with a mapper function. Each subscription
 * wraps the downstream observer in a new MappingObserver, which forwards the Disposable and errors
 * unchanged and maps only the success value.
 */
package app;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;

public final class MapOperation<T, R> extends Single<R> {

    private SingleSource<? extends T> source;
    private Function<? super T, ? extends R> mapper;

    public MapOperation(
            SingleSource<? extends T> source,
            Function<? super T, ? extends R> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public final void subscribeActual(SingleObserver<? super R> s) {
        source.subscribe(new MappingObserver<>(s, mapper));
    }

    static final class MappingObserver<T, R> implements SingleObserver<T> {

        private SingleObserver<? super R> downstream;
        private Function<? super T, ? extends R> mapper;

        MappingObserver(SingleObserver<? super R> actual,
                        Function<? super T, ? extends R> mapper) {
            this.downstream = actual;
            this.mapper = mapper;
        }

        @Override
        public final void onSubscribe(Disposable d) {
            downstream.onSubscribe(d);
        }

        @Override
        public final void onSuccess(T t) {
            R v;

            try {
                // A null mapper result becomes a NullPointerException with this message and is
                // delivered as an error like any other mapper failure.
                v = ObjectHelper.requireNonNull(
                        mapper.apply(t),
                        "The mapper function returned a null value.");
            } catch (Throwable ex) {
                // Fatal errors such as VirtualMachineError are rethrown here rather than sent
                // downstream.
                Exceptions.throwIfFatal(ex);
                onError(ex);
                // Returning keeps onSuccess from also reaching downstream, so it gets only the
                // error.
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
