/*
 * Bundles a listener list, a lock object and an anchor reference.
 */
package o;

import java.util.ArrayList;

public final class Snapshot<T> {
    public java.util.List<Listener<T>> listeners = new ArrayList<>();

    public Object lock = new Object();

    public Anchor anchor;
}
