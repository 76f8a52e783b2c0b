/*
 * Supplies a value of type R through a single no-argument get method.
 */
package o;

public interface Getter<T, R> {
    R get();
}
