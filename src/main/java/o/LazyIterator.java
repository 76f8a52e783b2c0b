/*
 * Iterator that calls iterable.iterator() only on the first hasNext, next or remove, then
 * delegates every call to that one iterator. Constructing it costs nothing, and an instance that
 * is never used never touches the iterable.
 */
package o;

import java.util.Iterator;

public final class LazyIterator<T> implements Iterator<T> {
    private Iterator<? extends T> delegate;
    private final Iterable<? extends T> iterable;

    @Override
    public final void remove() {
        if (this.delegate == null) {
            this.delegate = this.iterable.iterator();
        }
        this.delegate.remove();
    }

    @Override
    public final boolean hasNext() {
        if (this.delegate == null) {
            this.delegate = this.iterable.iterator();
        }
        return this.delegate.hasNext();
    }

    @Override
    public final T next() {
        if (this.delegate == null) {
            this.delegate = this.iterable.iterator();
        }
        return this.delegate.next();
    }

    public LazyIterator(Iterable<? extends T> iterable) {
        this.iterable = iterable;
    }
}
