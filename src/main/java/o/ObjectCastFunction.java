/*
 * Casts each mapped value to ob; any other type throws ClassCastException.
 */
package o;

public final class ObjectCastFunction implements MapFunction {
    @Override
    public final Object apply(Object obj) {
        return (com.pspdfkit.internal.ob) obj;
    }
}
