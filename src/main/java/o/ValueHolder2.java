/*
 * Contract exposing a single untyped value.
 */
package o;

public interface ValueHolder2 {
    Object getValue();
}
