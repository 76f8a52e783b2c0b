/*
 * Two-argument function whose apply may throw any checked Exception.
 */
package o;

public interface ThrowingBiFunction<T1, T2, R> {
    R apply(T1 item, T2 bytes) throws Exception;
}
