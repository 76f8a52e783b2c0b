/*
 * Key-value access where each TypedKey fixes the type of its value.
 */
package o;

public interface GenericAccessor {
    <T> T get(TypedKey<T> key);

    <T> T getOrDefault(TypedKey<T> key, T t);

    <T> void put(TypedKey<T> key, T t);
}
