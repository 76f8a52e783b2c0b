/*
 * Lazily filters an iterator. hasNext pulls source items until one passes the condition, then
 * holds it in next with ready set. next hands that item out and clears ready.
 */
package common;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Passes on the items of its source that meet the condition. */
public class FilterStage<T> implements Iterator<T> {
    private final Iterator<T> source;
    private final Condition<T> condition;
    private T next;
    private boolean ready;

    public FilterStage(Iterator<T> source, Condition<T> condition) {
        this.source = source;
        this.condition = condition;
    }

    @Override
    public boolean hasNext() {
        // While ready is set, repeated hasNext calls take no more items from the source.
        while (!ready && source.hasNext()) {
            T item = source.next();
            if (condition.test(item)) {
                next = item;
                ready = true;
            }
        }
        return ready;
    }

    @Override
    public T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        ready = false;
        return next;
    }
}
