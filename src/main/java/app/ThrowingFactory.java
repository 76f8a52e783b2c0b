/*
 * Declares a factory whose create method returns an R and may throw any Exception.
 */
package app;

public interface ThrowingFactory<T1, T2, T3, R> {
    R create() throws Exception;
}
