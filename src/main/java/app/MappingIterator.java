package app;

import java.util.Iterator;

public final class MappingIterator<T, R> extends IteratorBase<R> {

    private final Iterator<? extends T> iterator;
    private final Mapper<? super T, ? extends R> transform;

    public MappingIterator(Iterator<? extends T> it,
                           Mapper<? super T, ? extends R> transform) {
        this.iterator = it;
        this.transform = transform;
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final R nextValue() {
        // Maps lazily, one element per call; exhaustion and any exception from next() come
        // straight from the wrapped iterator.
        return this.transform.apply(this.iterator.next());
    }
}
