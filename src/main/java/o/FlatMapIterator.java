/*
 * Flattens a source iterator by mapping each element to a resource that holds an inner iterator,
 * then yields that iterator's items in turn. computeNext drains the current inner iterator first.
 * Otherwise it pulls source elements until one maps to an iterator with items, then sets nextValue
 * and hasNextValue for the base iterator. Each resource is closed before the next source element
 * is mapped, and the last one is closed when the source runs out.
 */
package o;

import java.util.Iterator;

public final class FlatMapIterator<T, R> extends AbstractIterator<R> {
    private Iterator<? extends R> innerIterator;
    private final Iterator<? extends T> sourceIterator;
    private final Mapper<? super T, ? extends Resource<? extends R>> mapper;
    private Resource<? extends R> currentResource;

    public FlatMapIterator(Iterator<? extends T> iterator, Mapper<? super T, ? extends Resource<? extends R>> mapper) {
        sourceIterator = iterator;
        this.mapper = mapper;
    }

    @Override
    public final void computeNext() {
        if (innerIterator != null && innerIterator.hasNext()) {
            nextValue = innerIterator.next();
            hasNextValue = true;
            return;
        }
        while (sourceIterator.hasNext()) {
            if (innerIterator == null || !innerIterator.hasNext()) {
                Resource<? extends R> previousResource = currentResource;
                if (previousResource != null) {
                    previousResource.close();
                    currentResource = null;
                }
                T sourceValue = sourceIterator.next();
                Resource<? extends R> newResource = mapper.apply(sourceValue);
                // A null resource adds no items for that source element, and the loop moves on to
                // the next element.
                if (newResource != null) {
                    innerIterator = newResource.iterator;
                    currentResource = newResource;
                }
            }
            if (innerIterator != null && innerIterator.hasNext()) {
                nextValue = innerIterator.next();
                hasNextValue = true;
                return;
            }
        }
        hasNextValue = false;
        Resource<? extends R> resource = currentResource;
        if (resource != null) {
            resource.close();
            currentResource = null;
        }
    }
}
