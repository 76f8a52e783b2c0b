package o;

import io.reactivex.Flowable;
import io.reactivex.internal.functions.ObjectHelper;

/**
 * A {@link ValueStream} that wraps a source {@link ValueStream} of another value type.
 * @param <T> the source value type
 * @param <R> the result value type
 */
public abstract class TransformingSource<T, R> extends Flowable<R> {

    /**
     * This field is final, so subclasses read the same upstream stream for the instance's whole
     * lifetime.
     */
    public final Flowable<T> source;

    /**
     * Constructs a TransformingSource with the given non-null source ValueStream.
     * @param source the source ValueStream
     */
    public TransformingSource(Flowable<T> source) {
        this.source = ObjectHelper.requireNonNull(source, "source is null");
    }
}
