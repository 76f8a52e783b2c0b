package o;

/**
 * Checks that the provided object matches some rules.
 *
 * @param <T> The type of object to test.
 */
public interface Filter<T> {
    boolean test(T obj);
}
