/*
 * Holds a reference array with sixteen initial slots and a queue where cleared references can be
 * enqueued.
 */
package o;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;

public final class ReferencePool<T> {
    public final ReferenceArray<Reference<T>> references = new ReferenceArray<>(new Reference[16]);
    public final ReferenceQueue<T> queue = new ReferenceQueue<>();
}
