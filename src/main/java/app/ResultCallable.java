/*
 * Zero-argument task returning R; only R appears in its signature.
 */
package app;

public interface ResultCallable<T1, T2, T3, T4, T5, T6, T7, R> {
    R call() throws Exception;
}
