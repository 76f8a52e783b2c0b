/*
 * Iterator view that maps each element of a delegate iterator through transform only when that
 * element is requested. hasNext and remove pass straight to the delegate.
 */
package common;

import java.util.Iterator;

abstract class TransformingIterator<F,T> implements Iterator<T> {
    private Iterator<? extends F> delegate;

    TransformingIterator(Iterator<? extends F> delegate) {
        this.delegate = delegate;
    }

    abstract T transform(F from);

    @Override
    public final boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public final T next() {
        return transform(delegate.next());
    }

    @Override
    public final void remove() {
        delegate.remove();
    }
}
