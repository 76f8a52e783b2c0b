/*
 * Wraps an iterator and applies the function to each element only when next is called. hasNext
 * defers straight to the source, and remove is unsupported because the class extends
 * UnmodifiableIterator.
 */
package app;

import com.google.common.base.Function;
import com.google.common.collect.UnmodifiableIterator;

import java.util.Iterator;

public final class MappingIterator<T, R> extends UnmodifiableIterator<R> {

    private final Iterator<? extends T> iterator;
    private final Function<? super T, ? extends R> transform;

    public MappingIterator(Iterator<? extends T> it,
                           Function<? super T, ? extends R> transform) {
        this.iterator = it;
        this.transform = transform;
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final R next() {
        return this.transform.apply(this.iterator.next());
    }
}
