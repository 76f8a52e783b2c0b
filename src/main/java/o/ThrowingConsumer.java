/*
 * Single-method consumer whose accept may throw any checked Exception.
 */
package o;

public interface ThrowingConsumer<T> {
    void accept(T obj) throws Exception;
}
