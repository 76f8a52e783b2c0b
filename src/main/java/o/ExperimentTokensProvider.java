/*
 * Supplier that returns a value of type T on demand.
 */
package o;

public interface ExperimentTokensProvider<T> {
    T get();
}
