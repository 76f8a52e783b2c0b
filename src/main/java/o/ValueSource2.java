/*
 * Supplies an untyped value through get; Listener declares no methods.
 */
package o;

public interface ValueSource2 {
    interface Listener {
    }

    Object get();
}
