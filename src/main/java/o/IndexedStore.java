/*
 * Read access to indexed elements, reporting capacity, size, offset and limit.
 */
package o;

public interface IndexedStore<T> {

    int getCapacity();

    int getSize();

    T get(int index);

    int getOffset();

    int getLimit();

}
