/*
 * Iterates indices 0 to size-1 through the subclass's get and removeAt, and tracks size itself so
 * that each removal shrinks the range.
 */
package o;

import java.util.Iterator;
import java.util.NoSuchElementException;

abstract class IndexedIterator<T> implements Iterator<T> {
    private boolean canRemove;
    private int cursor;
    private int size;

    protected abstract T get(int i);

    protected abstract void removeAt(int i);

    IndexedIterator(int size) {
        this.size = size;
    }

    @Override
    public final boolean hasNext() {
        return this.cursor < this.size;
    }

    @Override
    public T next() {
        if (hasNext()) {
            T result = get(this.cursor);
            this.cursor++;
            this.canRemove = true;
            return result;
        }
        throw new NoSuchElementException();
    }

    @Override
    public void remove() {
        if (this.canRemove) {
            // Moves the cursor back to the index just returned and shrinks size, so iteration
            // resumes at that index; clearing canRemove makes a second remove before next throw.
            int i = this.cursor - 1;
            this.cursor = i;
            removeAt(i);
            this.size--;
            this.canRemove = false;
            return;
        }
        throw new IllegalStateException();
    }
}
