/*
 * Keeps a set of items, so duplicates are held once. Subclasses make copies through copy, and
 * clone delegates to it.
 */
package o;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class CollectionHolder<C> {
    private Set<C> items = new HashSet<>();

    public abstract CollectionHolder<C> copy();

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public void addAll(List<C> items) {
        this.items.addAll(items);
    }

    public List<C> getItems() {
        // Returns a read-only snapshot whose order follows the HashSet, not the order items were
        // added.
        return Collections.unmodifiableList(new ArrayList<>(this.items));
    }
}
