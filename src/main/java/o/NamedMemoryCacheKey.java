/*
 * Abstract MemoryCacheKey subclass whose constructor passes its string to the superclass.
 */
package o;

public abstract class NamedMemoryCacheKey extends MemoryCacheKey {
    protected NamedMemoryCacheKey(String str) {
        super(str);
    }
}
