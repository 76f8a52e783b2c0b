/*
 * Contract for items that can merge with one another, report empty, full and valid state, and
 * reset or update themselves.
 */
package o;

public interface Mergeable {
    void apply();

    boolean hasNext();

    boolean isEmpty();

    boolean isFull();

    boolean isValid();

    boolean merge(Mergeable mergeable);

    void reset();

    void update();
}
