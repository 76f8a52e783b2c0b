/*
 * Declares a single-method test that yields true or false for a value.
 */
package app;

public interface Predicate<T> {
    boolean test(T t);
}
