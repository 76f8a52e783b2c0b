/*
 * Holds two final references. The shorter constructors fill any missing slot with
 * EmptyHolder.INSTANCE instead of null.
 */
package o;

public final class ObjectPair {
    final Object first;
    final Object second;

    public ObjectPair(Object obj) {
        this(obj, EmptyHolder.INSTANCE);
    }

    public ObjectPair() {
        this(EmptyHolder.INSTANCE, EmptyHolder.INSTANCE);
    }

    public ObjectPair(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }
}
